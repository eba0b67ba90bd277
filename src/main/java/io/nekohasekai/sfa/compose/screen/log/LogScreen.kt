/*
 * Keeps log lines in memory as a list and joins them into text for two handlers. One handler
 * shares the text through a chooser and the other saves it under the app's files directory. Each
 * handler reports through the message holder: null after a share, a path text after a save, or the
 * exception's message or a fallback text on failure.
 */
package io.nekohasekai.sfa.compose.screen.log

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState
import androidx.lifecycle.ViewModel
import io.nekohasekai.sfa.Application
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import unnamed.z03

class LogViewerViewModel : ViewModel() {
    private val _lines = MutableStateFlow<List<String>>(emptyList())
    val lines: StateFlow<List<String>> = _lines

    fun append(line: String) {
        // Each append builds a new, longer list. That list is unequal to the old one, so the
        // StateFlow emits on every line.
        _lines.value = _lines.value + line
    }

    fun text(): String = _lines.value.joinToString("\n")
}

// Writes the log to the cache and hands it to a share sheet.
fun handleLogExport(
    viewModel: LogViewerViewModel,
    fileName: String,
    context: Context,
    message: MutableState<Any?>,
): Any {
    // If writing the cache file throws, the chooser never opens and the failure text becomes the
    // message.
    message.value = runCatching {
        val text = viewModel.text()
        File(context.cacheDir, fileName).writeText(text)
        context.startActivity(
            Intent.createChooser(
                Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text),
                fileName,
            ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
        )
        // A successful share clears any earlier message instead of showing one.
        null
    }.getOrElse { it.message ?: "Не удалось экспортировать журнал" }
    return Unit
}

// Keeps the log under the app's files and tells where.
fun handleLogSave(
    target: z03,
    fileName: String,
    viewModel: LogViewerViewModel,
    message: MutableState<Any?>,
): Any {
    message.value = runCatching {
        val file = File(Application.application.filesDir, fileName).apply { writeText(viewModel.text()) }
        "Журнал сохранён: ${file.path}"
    }.getOrElse { it.message ?: "Не удалось сохранить журнал" }
    return Unit
}
