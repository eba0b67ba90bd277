/*
 * Lists the files in the oom_report folder under libbox's working path on the IO dispatcher,
 * newest modification first, and stores them in reports. If none are found, the message depends on
 * whether the status is Started.
 */
package io.nekohasekai.sfa.compose.screen.tools

import androidx.compose.runtime.MutableState
import io.nekohasekai.libbox.Libbox
import io.nekohasekai.sfa.constant.Status
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// Lists the engine's out-of-memory reports, newest first; the engine writes them only while it runs.
fun handleReportAction(
    status: Status,
    scope: CoroutineScope,
    reports: MutableState<Any?>,
    message: MutableState<Any?>,
): Any {
    scope.launch {
        val files = withContext(Dispatchers.IO) {
            // A null working path and a missing folder both give an empty list, since listFiles
            // returns null when the directory does not exist.
            File(Libbox.getWorkingPath() ?: return@withContext emptyList(), "oom_report")
                .listFiles()?.sortedByDescending { it.lastModified() }.orEmpty()
        }
        reports.value = files
        message.value = when {
            files.isNotEmpty() -> null
            status == Status.Started -> "Отчётов нет"
            else -> "Отчётов нет. Они появляются только при работающем VPN."
        }
    }
    return Unit
}
