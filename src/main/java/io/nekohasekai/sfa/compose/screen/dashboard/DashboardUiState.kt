package io.nekohasekai.sfa.compose.screen.dashboard

import io.nekohasekai.sfa.constant.Status
import io.nekohasekai.sfa.database.Profile

data class DashboardUiState(
    val status: Status = Status.Stopped,
    val isStatusVisible: Boolean = false,
    val profiles: List<Profile> = emptyList(),
    val selectedProfileId: Long = -1L,
    val updatingProfileId: Long? = null,
    val updatedProfileName: String? = null,
    val editingProfile: Profile? = null,
    val showAddProfileSheet: Boolean = false,
    val showProfilePickerSheet: Boolean = false,
    val clashMode: String = "Rule",
    val systemProxyEnabled: Boolean = false,
    val connectionsIn: Int = 0,
    val memory: String = "",
    val goroutines: String = "",
    val trafficVisible: Boolean = false,
    val connectionsInText: String = "0",
    val connectionsOutText: String = "0",
    val uplinkText: String = "",
    val downlinkText: String = "",
    val uplinkTotal: String = "",
    val downlinkTotal: String = "",
    val uplinkHistory: List<Float> = List(30) { 0f },
    val downlinkHistory: List<Float> = List(30) { 0f },
)
