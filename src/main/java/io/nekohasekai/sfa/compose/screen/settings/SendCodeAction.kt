/*
 * Wraps sendCode as a no-argument function object over the captured scope and form state,
 * forwarding all eight fields in declaration order on each invoke. Since most of them share the
 * MutableState<Any?> type, sendCode's parameter order must match.
 */
package io.nekohasekai.sfa.compose.screen.settings

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal class SendCodeAction(
    private val operationScope: CoroutineScope,
    private val credentials: MutableState<Any?>,
    private val busy: MutableState<Any?>,
    private val error: MutableState<Any?>,
    private val message: MutableState<Any?>,
    private val recoveryMode: MutableState<Any?>,
    private val email: MutableState<Any?>,
    private val codeSent: MutableState<Any?>,
) : () -> Any {
    override fun invoke(): Any {
        sendCode(operationScope, credentials, busy, error, message, recoveryMode, email, codeSent)
        return Unit
    }
}
