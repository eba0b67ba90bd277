package io.nekohasekai.sfa.compose.screen.settings

import unnamed.an5
import unnamed.ia3
import unnamed.lv1
import unnamed.nu0

/**
 * Holds the state sendCode needs, so sending a code is a callback with no arguments.
 */
internal class SendCodeAction(
    private val operationScope: nu0,
    private val credentials: ia3,
    private val busy: ia3,
    private val error: ia3,
    private val message: ia3,
    private val recoveryMode: ia3,
    private val email: ia3,
    private val codeSent: ia3,
) : lv1 {
    override fun invoke(): Any {
        // Forwards the holders in sendCode's parameter order.
        sendCode(operationScope, credentials, busy, error, message, recoveryMode, email, codeSent)
        return an5.a
    }
}
