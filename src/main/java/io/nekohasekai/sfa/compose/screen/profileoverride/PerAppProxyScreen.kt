package io.nekohasekai.sfa.compose.screen.profileoverride

import androidx.compose.runtime.MutableState
import io.nekohasekai.libbox.Libbox
import io.nekohasekai.sfa.compose.screen.settings.applyAppRoutingChanges
import io.nekohasekai.sfa.constant.Status
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// Saves the chosen packages as the per-app proxy list (include mode) and reloads a running tunnel.
@Suppress("UNCHECKED_CAST")
fun handleProxyAction(
    scope: CoroutineScope,
    selected: MutableState<Any?>,
    busy: MutableState<Any?>,
    message: MutableState<Any?>,
): Any {
    if (busy.value == true) return Unit
    scope.launch {
        busy.value = true
        try {
            withContext(Dispatchers.IO) {
                // No status reaches this action: the list is saved, and a tunnel that runs reloads it.
                applyAppRoutingChanges(selected.value as Set<String>, Status.Stopped)
                runCatching { Libbox.newStandaloneCommandClient().serviceReload() }
            }
            message.value = "Список сохранён"
        } catch (e: Exception) {
            message.value = "Не удалось сохранить список: ${e.message}"
        } finally {
            busy.value = false
        }
    }
    return Unit
}
