package io.nekohasekai.sfa.compose.screen.dashboard

import unnamed.ia3
import unnamed.q32

// Confirms the items the sheet holds checked (all of them while nothing was changed), then
// closes the sheet.
fun handleItemsConfirm(items: List<*>, onConfirm: (Any?) -> Any, onDismiss: () -> Any, checked: ia3): Any {
    onConfirm.invoke((checked.value as? Collection<*>)?.let { selection -> items.filter { it in selection } } ?: items)
    onDismiss.invoke()
    return Unit
}

// Hides the sheet and drops unconfirmed changes before telling the caller.
fun handleSheetDismiss(onDismiss: () -> Any, sheetState: q32, visible: ia3, checked: ia3): Any {
    visible.value = false
    checked.value = null
    onDismiss.invoke()
    return Unit
}
