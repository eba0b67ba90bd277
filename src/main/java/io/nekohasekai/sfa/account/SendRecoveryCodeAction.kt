/*
 * Function object that forwards to sendRecoveryCode, holding the scope, busy, message, error and
 * email states and the emailCodeSent flag.
 */
package io.nekohasekai.sfa.account

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal class SendRecoveryCodeAction(
    private val scope: CoroutineScope,
    private val busy: MutableState<Boolean>,
    private val message: MutableState<String?>,
    private val error: MutableState<String?>,
    private val email: MutableState<String>,
    private val emailCodeSent: MutableState<Boolean>,
) : () -> Unit {
    /**
     * No Context is captured or passed here, unlike the other account actions.
     */
    override fun invoke() {
        sendRecoveryCode(scope, busy, message, error, email, emailCodeSent)
    }
}
