package io.nekohasekai.sfa.compose.screen.tools

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import unnamed.ia3
import unnamed.ww4

class TaildropViewModel : ViewModel() {
    private val _files = MutableStateFlow<List<String>>(emptyList())
    val files: StateFlow<List<String>> = _files

    fun receive(fileName: String) {
        _files.value = _files.value + fileName
    }

    fun delete(fileName: String) {
        _files.value = _files.value - fileName
    }
}

// Deletes the received file unless a transfer is still running, and closes its menu.
fun handleInboxAction(transferring: ww4, openMenu: ia3, viewModel: TaildropViewModel, fileName: String): Any {
    if (transferring.value != true) {
        viewModel.delete(fileName)
    }
    openMenu.value = null
    return Unit
}
