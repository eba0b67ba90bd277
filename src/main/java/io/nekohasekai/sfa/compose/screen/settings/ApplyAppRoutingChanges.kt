/*
 * Saves the given package set as an include-mode per-app proxy list, with per-app proxy turned on
 * and managed mode off. If the service is running, it then reloads the service so the new list
 * takes effect.
 */
package io.nekohasekai.sfa.compose.screen.settings

import io.nekohasekai.libbox.Libbox
import io.nekohasekai.sfa.constant.Status
import io.nekohasekai.sfa.database.Settings

internal suspend fun applyAppRoutingChanges(
    next: Set<String>,
    serviceStatus: Status,
) {
    Settings.perAppProxyManagedMode = false
    Settings.perAppProxyMode = Settings.PER_APP_PROXY_INCLUDE
    Settings.perAppProxyEnabled = true
    Settings.perAppProxyList = next
    if (serviceStatus == Status.Started) {
        Libbox.newStandaloneCommandClient().serviceReload()
    }
}
