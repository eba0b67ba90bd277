package io.nekohasekai.sfa.compose.screen.settings

import kotlinx.coroutines.CoroutineScope
import unnamed.ia3

/**
 * Holds the state sendCode needs, so sending a code is a callback with no arguments.
 */
internal class SendCodeAction(
    private val operationScope: CoroutineScope,
    private val credentials: ia3,
    private val busy: ia3,
    private val error: ia3,
    private val message: ia3,
    private val recoveryMode: ia3,
    private val email: ia3,
    private val codeSent: ia3,
) : () -> Any {
    override fun invoke(): Any {
        // Forwards the holders in sendCode's parameter order.
        sendCode(operationScope, credentials, busy, error, message, recoveryMode, email, codeSent)
        return Unit
    }
}
