/*
 * Starts an account profile refresh in the given scope unless busy is already true. It holds busy
 * for the length of the refresh and puts a success or error text in message.
 */
package io.nekohasekai.sfa.compose.screen.settings

import android.content.Context
import androidx.compose.runtime.MutableState
import io.nekohasekai.sfa.bg.UpdateProfileWork
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Refreshes the account's server list, showing progress in busy and the outcome in message.
fun handleSettingsAction(
    scope: CoroutineScope,
    context: Context,
    busy: MutableState<Any?>,
    message: MutableState<Any?>,
): Any {
    if (busy.value == true) return Unit
    scope.launch {
        busy.value = true
        message.value = try {
            UpdateProfileWork.refreshAccountProfile(true)
            "Список серверов обновлён"
        } catch (e: Exception) {
            e.message ?: "Не удалось обновить список серверов"
        } finally {
            // This runs in finally, so a refresh that throws still clears busy and enables the
            // action again.
            busy.value = false
        }
    }
    return Unit
}
