/*
 * Handles a switch change for one app by editing the shared selected packages and then passing
 * null to setMessage. The generic invoke casts its argument to Boolean: true removes
 * app.packageName, and false adds it.
 */
package io.nekohasekai.sfa.compose.screen.settings

import androidx.compose.runtime.MutableState

internal class AppSwitchAction(
    private val app: SelectableApp,
    private val selected: MutableState<Any?>,
    private val message: MutableState<Any?>,
) : (Any?) -> Any {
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
        invoke(value as Boolean)
        return Unit
    }
}
