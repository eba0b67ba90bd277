/*
 * Reads and writes app settings as keys in the private "settings" shared preferences. Each
 * property goes to storage on every get, and every set is written asynchronously with apply.
 */
package io.nekohasekai.sfa.database

import android.content.Context
import io.nekohasekai.sfa.Application

object Settings {
    const val PER_APP_PROXY_EXCLUDE = 1
    const val PER_APP_PROXY_INCLUDE = 2

    private val preferences
        get() = Application.application.getSharedPreferences("settings", Context.MODE_PRIVATE)

    /**
     * -1 means no profile is selected, since SQLite autoincrement ids start at 1.
     */
    var selectedProfile: Long
        get() = preferences.getLong("selected_profile", -1L)
        set(value) = preferences.edit().putLong("selected_profile", value).apply()

    var perAppProxyEnabled: Boolean
        get() = preferences.getBoolean("per_app_proxy_enabled", false)
        set(value) = preferences.edit().putBoolean("per_app_proxy_enabled", value).apply()

    /**
     * Holds one of the two constants above and defaults to exclude mode.
     */
    var perAppProxyMode: Int
        get() = preferences.getInt("per_app_proxy_mode", PER_APP_PROXY_EXCLUDE)
        set(value) = preferences.edit().putInt("per_app_proxy_mode", value).apply()

    var perAppProxyManagedMode: Boolean
        get() = preferences.getBoolean("per_app_proxy_managed_mode", false)
        set(value) = preferences.edit().putBoolean("per_app_proxy_managed_mode", value).apply()

    /**
     * A missing key reads as an empty set. toSet copies the stored set, so callers never hold the
     * preferences' own instance.
     */
    var perAppProxyList: Set<String>
        get() = preferences.getStringSet("per_app_proxy_list", null)?.toSet() ?: emptySet()
        set(value) = preferences.edit().putStringSet("per_app_proxy_list", value).apply()
}
