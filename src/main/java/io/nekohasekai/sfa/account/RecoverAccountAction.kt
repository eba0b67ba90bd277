/*
 * Packages everything recoverAccount takes into a no-argument function object, so a () -> Unit
 * caller can start recovery without knowing about scopes, states or context.
 */
package io.nekohasekai.sfa.account

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal class RecoverAccountAction(
    private val scope: CoroutineScope,
    private val busy: MutableState<Boolean>,
    private val context: Context,
    private val message: MutableState<String?>,
    private val error: MutableState<String?>,
    private val email: MutableState<String>,
    private val emailCode: MutableState<String>,
    private val credentials: MutableState<AccountCredentials?>,
    private val onSetupComplete: () -> Unit,
) : () -> Unit {
    /**
     * The email and code are passed as state holders, not as their current strings. Context comes
     * before message and error here, unlike the createAccount wrappers.
     */
    override fun invoke() {
        recoverAccount(
            scope,
            busy,
            context,
            message,
            error,
            email,
            emailCode,
            credentials,
            onSetupComplete,
        )
    }
}
