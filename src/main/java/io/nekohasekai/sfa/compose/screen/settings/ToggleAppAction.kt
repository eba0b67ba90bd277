/*
 * Toggles one app from a no-argument call by editing the shared selected packages. When enabled is
 * true the package is added, otherwise it is removed, and then null is passed to setMessage.
 */
package io.nekohasekai.sfa.compose.screen.settings

import androidx.compose.runtime.MutableState

internal class ToggleAppAction(
    private val enabled: Boolean,
    private val app: SelectableApp,
    private val selected: MutableState<Any?>,
    private val message: MutableState<Any?>,
) : () -> Any {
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
        return Unit
    }
}
