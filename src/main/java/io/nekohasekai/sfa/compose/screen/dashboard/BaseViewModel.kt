package io.nekohasekai.sfa.compose.screen.dashboard

import androidx.lifecycle.ViewModel
import io.nekohasekai.libbox.Libbox
import io.nekohasekai.sfa.constant.Status
import io.nekohasekai.sfa.database.ProfileManager
import io.nekohasekai.sfa.database.Settings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

abstract class BaseViewModel : ViewModel() {
    protected val _serviceStatus = MutableStateFlow(Status.Stopped)
    val serviceStatus: StateFlow<Status> = _serviceStatus

    private val _uiState = MutableStateFlow(DashboardUiState())
    val uiState: StateFlow<DashboardUiState> = _uiState

    private val _errors = MutableSharedFlow<String>(extraBufferCapacity = 16)
    val errors: SharedFlow<String> = _errors

    fun updateState(block: DashboardUiState.() -> DashboardUiState) {
        _uiState.update(block)
    }

    fun sendError(error: Throwable) {
        sendErrorMessage(error.message ?: error.toString())
    }

    fun sendErrorMessage(message: String) {
        _errors.tryEmit(message)
    }

    suspend fun loadProfiles() {
        val (profiles, selected) = withContext(Dispatchers.IO) { ProfileManager.list() to Settings.selectedProfile }
        updateState { copy(profiles = profiles, selectedProfileId = selected) }
    }

    // A running tunnel picks up the selected profile at once; a stopped one on its next start.
    suspend fun applySelectedProfile() {
        if (_serviceStatus.value != Status.Started) return
        withContext(Dispatchers.IO) { Libbox.newStandaloneCommandClient().serviceReload() }
    }

    protected suspend fun handleServiceStatusChange(status: Status) {
        when (status) {
            Status.Started -> loadProfiles()
            Status.Stopped -> updateState {
                val cleared = DashboardUiState()
                copy(trafficVisible = false, uplinkHistory = cleared.uplinkHistory, downlinkHistory = cleared.downlinkHistory)
            }
            else -> Unit
        }
    }
}
