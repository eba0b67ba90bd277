/*
 * Holds the dashboard's screen state and turns service events and user actions into new immutable
 * snapshots through updateState copies. Status changes are emitted to _serviceStatus, written into
 * the state, then passed to handleServiceStatusChange. Each traffic message slides a fixed-length
 * history window. Profile actions persist through ProfileManager and Settings on the IO
 * dispatcher, then reload the list or reapply the selected profile. The sheet, mode and proxy
 * calls only flip state fields.
 */
package io.nekohasekai.sfa.compose.screen.dashboard

import android.content.Intent
import androidx.lifecycle.viewModelScope
import io.nekohasekai.libbox.Libbox
import io.nekohasekai.libbox.StatusMessage
import io.nekohasekai.sfa.Application
import io.nekohasekai.sfa.account.AccountSecureStore
import io.nekohasekai.sfa.constant.Status
import io.nekohasekai.sfa.database.Profile
import io.nekohasekai.sfa.database.ProfileManager
import io.nekohasekai.sfa.database.Settings
import io.nekohasekai.sfa.utils.HTTPClient
import io.nekohasekai.sfa.utils.RemoteControlManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.util.Date

class DashboardViewModel : BaseViewModel() {

    /**
     * All three steps run in one coroutine, so the emit, the state rewrite and the change handler
     * happen in that order.
     */
    fun updateServiceStatus(status: Status) {
        viewModelScope.launch {
            _serviceStatus.emit(status)
            updateState { copy(status = status).withStatus(status) }
            handleServiceStatusChange(status)
        }
    }

    private fun DashboardUiState.withStatus(status: Status): DashboardUiState {
        // While a remote server is set, visibility stays as it is; otherwise the status panel
        // expands only for Starting or Started, so any other status collapses it.
        return if (RemoteControlManager.remoteServer.value != null) {
            // Remote control: keep the current visibility
            this
        } else {
            val shouldExpand = status == Status.Starting || status == Status.Started
            copy(isStatusVisible = shouldExpand)
        }
    }

    fun updateStatus(message: StatusMessage) {
        viewModelScope.launch {
            updateState { withStatusMessage(message) }
        }
    }

    private fun DashboardUiState.withStatusMessage(message: StatusMessage): DashboardUiState {
        // Dropping the oldest sample and appending the newest keeps each history at its current
        // length: a history of [1, 2, 3] with uplink 4 becomes [2, 3, 4]. An empty history becomes
        // one entry and stays at one.
        val newUplinkHistory = uplinkHistory.drop(1) + message.uplink.toFloat()
        val newDownlinkHistory = downlinkHistory.drop(1) + message.downlink.toFloat()
        // trafficVisible can only turn on; once a message reports traffic available, it stays true
        // even if later messages do not.
        return copy(
            connectionsIn = message.connectionsIn,
            memory = Libbox.formatBytes(message.memory),
            goroutines = message.goroutines.toString(),
            trafficVisible = if (message.trafficAvailable) true else trafficVisible,
            connectionsInText = message.connectionsIn.toString(),
            connectionsOutText = message.connectionsOut.toString(),
            uplinkText = Libbox.formatBytes(message.uplink) + "/s",
            downlinkText = Libbox.formatBytes(message.downlink) + "/s",
            uplinkTotal = Libbox.formatBytes(message.uplinkTotal),
            downlinkTotal = Libbox.formatBytes(message.downlinkTotal),
            uplinkHistory = newUplinkHistory,
            downlinkHistory = newDownlinkHistory,
        )
    }

    /**
     * Marks the profile as updating, then fetches its remote URL with a per-URL value from
     * AccountSecureStore. On any exception it reports the message and clears updatingProfileId, so
     * the spinner never stays set.
     */
    suspend fun updateProfile(profile: Profile) {
        withContext(Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                updateState { copy(updatingProfileId = profile.id) }
            }
            try {
                val content = HTTPClient().use { client ->
                    client.getString(
                        profile.typed.remoteURL,
                        AccountSecureStore.subscriptionHwidForUrl(
                            Application.application,
                            profile.typed.remoteURL
                        )
                    )
                }

                // checkConfig throws on content it rejects, which jumps to the catch before the
                // file, timestamp or database are touched.
                Libbox.checkConfig(content)

                val profileFile = File(profile.typed.path)
                // The file is rewritten only when it is missing or its text differs, but
                // lastUpdated and the database row are refreshed in either case.
                val changed =
                    !(profileFile.exists() && profileFile.readText() == content)
                if (changed) {
                    profileFile.writeText(content)
                }
                profile.typed.lastUpdated = Date()
                ProfileManager.update(profile)
                // The profile is reapplied only when its content changed and it is the selected
                // one; a failure there is reported without aborting, so the list reload and the
                // updated-name state still happen.
                if (changed && profile.id == Settings.selectedProfile) {
                    try {
                        applySelectedProfile()
                    } catch (e: Exception) {
                        sendError(e)
                    }
                }
                loadProfiles()
                withContext(Dispatchers.Main) {
                    updateState { copy(updatedProfileName = profile.name) }
                }
                withContext(Dispatchers.Main) {
                    updateState { copy(updatingProfileId = null) }
                }
            } catch (e: Exception) {
                sendErrorMessage("Failed to update profile: ${e.message}")
                withContext(Dispatchers.Main) {
                    updateState { copy(updatingProfileId = null) }
                }
            }
        }
    }

    fun selectProfile(profileId: Long) {
        viewModelScope.launch {
            // The new id is persisted before the state changes and before applySelectedProfile
            // runs.
            withContext(Dispatchers.IO) { Settings.selectedProfile = profileId }
            updateState { copy(selectedProfileId = profileId, showProfilePickerSheet = false) }
            try {
                applySelectedProfile()
            } catch (e: Exception) {
                sendError(e)
            }
        }
    }

    // Deleting the selected profile selects the first one left.
    fun deleteProfile(profile: Profile) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                ProfileManager.delete(profile)
                // Failure to delete the file is ignored, since the database row is already gone.
                runCatching { File(profile.typed.path).delete() }
                if (Settings.selectedProfile == profile.id) {
                    // If no profiles remain, the selection becomes -1.
                    Settings.selectedProfile = ProfileManager.list().firstOrNull()?.id ?: -1L
                }
            }
            loadProfiles()
        }
    }

    fun moveProfile(from: Int, to: Int) {
        viewModelScope.launch {
            val profiles = uiState.value.profiles.toMutableList()
            // Out-of-range indices make the call a no-op.
            if (from !in profiles.indices || to !in profiles.indices) return@launch
            // The entry is removed and then inserted at the target index: moving from 0 to 2 in
            // [A, B, C] gives [B, C, A]. Every profile's userOrder is then rewritten to its new
            // index.
            profiles.add(to, profiles.removeAt(from))
            withContext(Dispatchers.IO) {
                profiles.forEachIndexed { index, profile ->
                    profile.userOrder = index.toLong()
                    ProfileManager.update(profile)
                }
            }
            updateState { copy(profiles = profiles) }
        }
    }

    fun shareProfile(profile: Profile) {
        viewModelScope.launch {
            try {
                val content = withContext(Dispatchers.IO) { File(profile.typed.path).readText() }
                share(profile.name, content)
            } catch (e: Exception) {
                sendError(e)
            }
        }
    }

    fun shareProfileURL(profile: Profile) {
        // A blank URL only reports an error and shares nothing.
        if (profile.typed.remoteURL.isBlank()) {
            sendErrorMessage("У профиля нет ссылки")
            return
        }
        share(profile.name, profile.typed.remoteURL)
    }

    private fun share(title: String, text: String) {
        val intent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, title)
            .putExtra(Intent.EXTRA_TEXT, text)
        // The chooser is started from the application context rather than an Activity, which is
        // why FLAG_ACTIVITY_NEW_TASK is added. A failure is passed to sendError instead of being
        // thrown.
        runCatching {
            Application.application.startActivity(
                Intent.createChooser(intent, title).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
            )
        }.onFailure(::sendError)
    }

    fun editProfile(profile: Profile) {
        updateState { copy(editingProfile = profile) }
    }

    fun showAddProfileSheet() {
        updateState { copy(showAddProfileSheet = true) }
    }

    fun hideAddProfileSheet() {
        updateState { copy(showAddProfileSheet = false) }
    }

    fun showProfilePickerSheet() {
        updateState { copy(showProfilePickerSheet = true) }
    }

    fun hideProfilePickerSheet() {
        updateState { copy(showProfilePickerSheet = false) }
    }

    fun selectClashMode(mode: String) {
        updateState { copy(clashMode = mode) }
    }

    fun toggleSystemProxy(enabled: Boolean) {
        updateState { copy(systemProxyEnabled = enabled) }
    }
}
