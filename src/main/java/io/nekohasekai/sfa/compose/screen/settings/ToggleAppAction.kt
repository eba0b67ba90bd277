package io.nekohasekai.sfa.compose.screen.settings

import unnamed.an5
import unnamed.ia3
import unnamed.lv1

/**
 * A true enabled adds the package to the selection and false removes it; either way the message is
 * cleared.
 */
internal class ToggleAppAction(
    private val enabled: Boolean,
    private val app: SelectableApp,
    private val selected: ia3,
    private val message: ia3,
) : lv1 {
    override fun invoke(): Any {
        setSelectedPackages(
            selected,
            if (enabled) {
                selectedPackages(selected) + app.packageName
            } else {
                selectedPackages(selected) - app.packageName
            },
        )
        setMessage(message, null)
        return an5.a
    }
}
