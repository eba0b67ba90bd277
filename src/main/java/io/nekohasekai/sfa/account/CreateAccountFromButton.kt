/*
 * Wraps createAccount in a no-argument function object, so it can be passed anywhere a () -> Unit
 * callback is expected while keeping the scope, Compose states, context and completion callback it
 * needs.
 */
package io.nekohasekai.sfa.account

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal class CreateAccountFromButton(
    private val scope: CoroutineScope,
    private val busy: MutableState<Boolean>,
    private val message: MutableState<String?>,
    private val error: MutableState<String?>,
    private val context: Context,
    private val credentials: MutableState<AccountCredentials?>,
    private val onSetupComplete: () -> Unit,
) : () -> Unit {
    /**
     * Each call forwards the same captured objects again, so repeated calls are not filtered at
     * this level.
     */
    override fun invoke() {
        createAccount(scope, busy, message, error, context, credentials, onSetupComplete)
    }
}
