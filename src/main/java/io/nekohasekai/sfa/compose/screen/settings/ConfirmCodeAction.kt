package io.nekohasekai.sfa.compose.screen.settings

import android.content.Context

import io.nekohasekai.sfa.constant.Status

import kotlinx.coroutines.CoroutineScope
import unnamed.ia3

/**
 * Holds every state holder confirmCode needs, so the confirm step can be handed around as a
 * callback that takes no arguments.
 */
internal class ConfirmCodeAction(
    private val operationScope: CoroutineScope,
    private val credentials: ia3,
    private val busy: ia3,
    private val context: Context,
    private val serviceStatus: Status,
    private val error: ia3,
    private val message: ia3,
    private val recoveryMode: ia3,
    private val email: ia3,
    private val code: ia3,
    private val verified: ia3,
    private val editMode: ia3,
    private val codeSent: ia3,
) : () -> Any {
    override fun invoke(): Any {
        // Forwards the holders in confirmCode's parameter order.
        confirmCode(operationScope, credentials, busy, context, serviceStatus, error, message, recoveryMode, email, code, verified, editMode, codeSent)
        return Unit
    }
}
