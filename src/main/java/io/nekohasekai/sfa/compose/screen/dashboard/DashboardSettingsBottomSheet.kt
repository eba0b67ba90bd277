package io.nekohasekai.sfa.compose.screen.dashboard

import androidx.compose.runtime.MutableState
import unnamed.q32

// Confirms the items the sheet holds checked (all of them while nothing was changed), then
// closes the sheet.
fun handleItemsConfirm(
    items: List<*>,
    onConfirm: (Any?) -> Any,
    onDismiss: () -> Any,
    checked: MutableState<Any?>,
): Any {
    onConfirm.invoke((checked.value as? Collection<*>)?.let { selection -> items.filter { it in selection } } ?: items)
    onDismiss.invoke()
    return Unit
}

// Hides the sheet and drops unconfirmed changes before telling the caller.
fun handleSheetDismiss(
    onDismiss: () -> Any,
    sheetState: q32,
    visible: MutableState<Any?>,
    checked: MutableState<Any?>,
): Any {
    visible.value = false
    checked.value = null
    onDismiss.invoke()
    return Unit
}
