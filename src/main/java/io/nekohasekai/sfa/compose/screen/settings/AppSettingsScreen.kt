package io.nekohasekai.sfa.compose.screen.settings

import android.content.Context
import io.nekohasekai.sfa.bg.UpdateProfileWork
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.ia3

// Refreshes the account's server list, showing progress in busy and the outcome in message.
fun handleSettingsAction(scope: CoroutineScope, context: Context, busy: ia3, message: ia3): Any {
    if (busy.value == true) return Unit
    scope.launch {
        busy.value = true
        message.value = try {
            UpdateProfileWork.refreshAccountProfile(true)
            "Список серверов обновлён"
        } catch (e: Exception) {
            e.message ?: "Не удалось обновить список серверов"
        } finally {
            busy.value = false
        }
    }
    return Unit
}
