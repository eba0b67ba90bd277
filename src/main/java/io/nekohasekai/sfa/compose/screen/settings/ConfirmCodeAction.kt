/*
 * Wraps confirmCode as a no-argument function object, capturing the coroutine scope, context,
 * service status and all the form state it needs. Each invoke forwards every captured value and
 * returns Unit.
 */
package io.nekohasekai.sfa.compose.screen.settings

import android.content.Context

import androidx.compose.runtime.MutableState
import io.nekohasekai.sfa.constant.Status

import kotlinx.coroutines.CoroutineScope

internal class ConfirmCodeAction(
    private val operationScope: CoroutineScope,
    private val credentials: MutableState<Any?>,
    private val busy: MutableState<Any?>,
    private val context: Context,
    private val serviceStatus: Status,
    private val error: MutableState<Any?>,
    private val message: MutableState<Any?>,
    private val recoveryMode: MutableState<Any?>,
    private val email: MutableState<Any?>,
    private val code: MutableState<Any?>,
    private val verified: MutableState<Any?>,
    private val editMode: MutableState<Any?>,
    private val codeSent: MutableState<Any?>,
) : () -> Any {
    override fun invoke(): Any {
        // The fields are passed in declaration order, so confirmCode's parameters must match that
        // order; most of them share the MutableState<Any?> type, so a swapped pair would still
        // compile.
        confirmCode(operationScope, credentials, busy, context, serviceStatus, error, message, recoveryMode, email, code, verified, editMode, codeSent)
        return Unit
    }
}
