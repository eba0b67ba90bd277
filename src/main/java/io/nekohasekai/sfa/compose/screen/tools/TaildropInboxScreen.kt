/*
 * Keeps the list of received file names in a state flow that receive appends to and delete removes
 * from. handleInboxAction turns an inbox menu action into a deletion, which is skipped while a
 * transfer runs, and closes the menu either way.
 */
package io.nekohasekai.sfa.compose.screen.tools

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class TaildropViewModel : ViewModel() {
    private val _files = MutableStateFlow<List<String>>(emptyList())
    val files: StateFlow<List<String>> = _files

    fun receive(fileName: String) {
        // A repeated name is stored twice, and delete then removes only its first occurrence.
        _files.value = _files.value + fileName
    }

    fun delete(fileName: String) {
        _files.value = _files.value - fileName
    }
}

// Deletes the received file unless a transfer is still running, and closes its menu.
fun handleInboxAction(
    transferring: State<Any?>,
    openMenu: MutableState<Any?>,
    viewModel: TaildropViewModel,
    fileName: String,
): Any {
    // Any value other than true, null included, counts as no transfer running.
    if (transferring.value != true) {
        viewModel.delete(fileName)
    }
    openMenu.value = null
    return Unit
}
