/*
 * Reads the running tunnel's outbound groups through a new standalone command client on the IO
 * dispatcher and publishes them as a GroupsUiState snapshot. Selecting an outbound and starting a
 * URL test each use their own new client and then call refresh, so the state is read again after
 * the change. Only this class writes the state; callers collect uiState.
 */
package io.nekohasekai.sfa.compose.screen.dashboard.groups

import androidx.lifecycle.ViewModel
import io.nekohasekai.libbox.Libbox
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext

data class GroupItem(
    val tag: String,
    val type: String,
    val urlTestTime: Long,
    val urlTestDelay: Int,
)

data class Group(
    val tag: String,
    val type: String,
    val selected: String,
    val items: List<GroupItem>,
)

data class GroupsUiState(val groups: List<Group> = emptyList())

// The running tunnel's selector groups, read through the command client.
class GroupsViewModel : ViewModel() {
    /**
     * Each refresh replaces this whole instead of changing it in place, so collectors get one
     * complete list per emission.
     */
    private val _uiState = MutableStateFlow(GroupsUiState())
    val uiState: StateFlow<GroupsUiState> = _uiState

    @Suppress("UNCHECKED_CAST")
    suspend fun refresh() {
        // Each group is an untyped array of tag, type, selected outbound and item list. Each item
        // array holds tag, type, test time as a Long and delay as an Int. Any other element type
        // throws ClassCastException out of refresh.
        val groups = withContext(Dispatchers.IO) { Libbox.newStandaloneCommandClient().groups }
        _uiState.value = GroupsUiState(
            groups.map { group ->
                Group(
                    tag = group[0] as String,
                    type = group[1] as String,
                    selected = group[2] as String,
                    items = (group[3] as List<Array<Any>>).map {
                        GroupItem(it[0] as String, it[1] as String, it[2] as Long, it[3] as Int)
                    },
                )
            },
        )
    }

    suspend fun selectOutbound(groupTag: String, outboundTag: String) {
        withContext(Dispatchers.IO) { Libbox.newStandaloneCommandClient().selectOutbound(groupTag, outboundTag) }
        refresh()
    }

    suspend fun urlTest(groupTag: String) {
        withContext(Dispatchers.IO) { Libbox.newStandaloneCommandClient().urlTest(groupTag) }
        refresh()
    }
}
