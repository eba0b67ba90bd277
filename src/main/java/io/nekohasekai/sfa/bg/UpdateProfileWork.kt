package io.nekohasekai.sfa.bg

import io.nekohasekai.libbox.Libbox
import io.nekohasekai.sfa.Application
import io.nekohasekai.sfa.account.AccountSecureStore
import io.nekohasekai.sfa.database.ProfileManager
import io.nekohasekai.sfa.database.TypedProfile
import io.nekohasekai.sfa.utils.HTTPClient
import java.io.File
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object UpdateProfileWork {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private var updater: Job? = null

    // Runs the periodic update only while some remote profile auto-updates, at the shortest
    // interval among them.
    suspend fun reconfigureUpdater() {
        val interval = withContext(Dispatchers.IO) {
            ProfileManager.list()
                .filter { it.typed.type == TypedProfile.Type.Remote && it.typed.autoUpdate }
                .minOfOrNull { it.typed.autoUpdateInterval }
        }
        updater?.cancel()
        updater = interval?.let { minutes ->
            scope.launch {
                while (true) {
                    delay(minutes.coerceAtLeast(15) * 60_000L)
                    ProfileManager.list()
                        .filter { it.typed.type == TypedProfile.Type.Remote && it.typed.autoUpdate }
                        .forEach { runCatching { download(it.typed.remoteURL, File(it.typed.path)) } }
                }
            }
        }
    }

    // Downloads the account's own subscription again and rewrites its profile; a running tunnel
    // reloads it. Throws when there is no such profile or the download or check fails.
    suspend fun refreshAccountProfile(force: Boolean) = withContext(Dispatchers.IO) {
        val context = Application.application
        val subscriptionUrl = AccountSecureStore.load(context)?.subscriptionUrl ?: error("Нет подписки аккаунта")
        val profile = ProfileManager.list().firstOrNull {
            it.typed.type == TypedProfile.Type.Remote && it.typed.remoteURL == subscriptionUrl
        } ?: error("Профиль подписки не найден")
        val changed = download(subscriptionUrl, File(profile.typed.path))
        profile.typed.lastUpdated = Date()
        ProfileManager.update(profile)
        if (changed || force) {
            runCatching { Libbox.newStandaloneCommandClient().serviceReload() }
        }
    }

    private fun download(url: String, file: File): Boolean {
        val context = Application.application
        context.setupLibbox()
        val content = HTTPClient().use { it.getString(url, AccountSecureStore.subscriptionHwidForUrl(context, url)) }
        Libbox.checkConfig(content)
        if (file.exists() && file.readText() == content) return false
        file.writeText(content)
        return true
    }
}
