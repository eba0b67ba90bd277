package io.nekohasekai.sfa.compose.screen.settings

import unnamed.an5
import unnamed.ia3
import unnamed.nv1

internal class AppSwitchAction(
    private val app: SelectableApp,
    private val selected: ia3,
    private val message: ia3,
) : nv1 {
    /**
     * A true value removes the package from the selection and false adds it, the opposite of
     * ToggleAppAction; the message is cleared afterwards.
     */
    fun invoke(value: Boolean) {
        setSelectedPackages(
            selected,
            if (value) {
                selectedPackages(selected) - app.packageName
            } else {
                selectedPackages(selected) + app.packageName
            },
        )
        setMessage(message, null)
    }

    override fun invoke(value: Any?): Any {
        // A non-Boolean argument throws ClassCastException.
        invoke(value as Boolean)
        return an5.a
    }
}
