/*
 * Reports whether the per-app proxy settings differed from managed mode off, include mode and
 * enabled, and then writes those values. The check must run before the writes, or it would always
 * return false.
 */
package io.nekohasekai.sfa.compose.screen.settings

import io.nekohasekai.sfa.database.Settings

internal fun needsApply(): Boolean {
    val needs = Settings.perAppProxyManagedMode ||
        Settings.perAppProxyMode != Settings.PER_APP_PROXY_INCLUDE ||
        !Settings.perAppProxyEnabled
    Settings.perAppProxyManagedMode = false
    Settings.perAppProxyMode = Settings.PER_APP_PROXY_INCLUDE
    Settings.perAppProxyEnabled = true
    return needs
}
