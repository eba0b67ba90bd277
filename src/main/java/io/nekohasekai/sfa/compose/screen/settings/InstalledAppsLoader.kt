/*
 * Loads installed apps by forwarding the context unchanged to installedApps.
 */
package io.nekohasekai.sfa.compose.screen.settings

import android.content.Context

internal suspend fun loadInstalledApps(context: Context) = installedApps(context)
