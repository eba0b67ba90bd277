/*
 * Reports whether a named outbound inside a named selector group has a URL test time later than a
 * cutoff.
 */
package io.nekohasekai.sfa.compose.screen.dashboard

import io.nekohasekai.sfa.compose.screen.dashboard.groups.GroupsUiState

internal fun isOutboundTestedSince(
    state: GroupsUiState,
    selectorTag: String,
    outboundTag: String,
    before: Long,
): Boolean {
    // A missing group or outbound gives false, and only the first tag match is checked.
    val group = state.groups.firstOrNull { it.tag == selectorTag } ?: return false
    val outbound = group.items.firstOrNull { it.tag == outboundTag } ?: return false
    // Strictly greater, so a time equal to before counts as untested.
    return outbound.urlTestTime > before
}
