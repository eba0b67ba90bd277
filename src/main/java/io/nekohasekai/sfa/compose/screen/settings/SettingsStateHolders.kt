/*
 * Lets plain functions read and write untyped MutableState holders as typed properties, and builds
 * the app-routing row helpers and the e-mail code flow on top of that. sendCode asks the server
 * for a code, either to recover an account by e-mail or to verify the current session's address,
 * and sets codeSent; confirmCode then submits that code. In recovery, confirmCode stores new
 * credentials, installs the recovered subscription and saves them again with setup complete. In
 * verification, it writes the confirmed address into the existing credentials. Both return early
 * without credentials or while busy, and report through error or message.
 */
package io.nekohasekai.sfa.compose.screen.settings

import android.content.Context
import androidx.compose.runtime.MutableState
import io.nekohasekai.sfa.account.AccountApi
import io.nekohasekai.sfa.account.AccountCredentials
import io.nekohasekai.sfa.account.AccountSecureStore
import io.nekohasekai.sfa.constant.Status
import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// The compiled twins hand the screen's state over as untyped MutableState holders; these read and
// write them as the screen's own state.
@Suppress("UNCHECKED_CAST")
private operator fun <T> MutableState<Any?>.getValue(thisRef: Any?, property: KProperty<*>): T =
    value as T

/**
 * This pairs with getValue so var delegates write straight into the holder. The value is stored
 * unchecked, so a wrong type shows up only at the next read.
 */
private operator fun <T> MutableState<Any?>.setValue(
    thisRef: Any?,
    property: KProperty<*>,
    newValue: T,
) {
    value = newValue
}

/**
 * Anything other than a Set throws ClassCastException here; the element type is not checked.
 */
@Suppress("UNCHECKED_CAST")
internal fun selectedPackages(selected: MutableState<Any?>): Set<String> =
    selected.value as Set<String>

internal fun setSelectedPackages(selected: MutableState<Any?>, packages: Set<String>) {
    selected.value = packages
}

internal fun setMessage(message: MutableState<Any?>, text: String?) {
    message.value = text
}

internal fun appRoutingSelection(selected: MutableState<Any?>): Set<String> =
    selectedPackages(selected)

// A click flips the app: a selected app is removed, any other added.
internal fun appRoutingItemClick(
    selected: Boolean,
    app: SelectableApp,
    selectedDelegate: MutableState<Any?>,
    messageDelegate: MutableState<Any?>,
) =
    ToggleAppAction(!selected, app, selectedDelegate, messageDelegate)

/**
 * Gets the same four values as appRoutingItemClick, but passes selected unchanged instead of
 * flipped.
 */
internal fun appRoutingItemLabel(
    selected: Boolean,
    app: SelectableApp,
    selectedDelegate: MutableState<Any?>,
    messageDelegate: MutableState<Any?>,
) =
    AppRoutingRowContent(selected, app, selectedDelegate, messageDelegate)

// Does what the e-mail card's sendCode does, on the holders the twin carries.
internal fun sendCode(
    operationScope: CoroutineScope,
    credentialsHolder: MutableState<Any?>,
    busyHolder: MutableState<Any?>,
    errorHolder: MutableState<Any?>,
    messageHolder: MutableState<Any?>,
    recoveryModeHolder: MutableState<Any?>,
    emailHolder: MutableState<Any?>,
    codeSentHolder: MutableState<Any?>,
) {
    val credentials: AccountCredentials? by credentialsHolder
    var busy: Boolean by busyHolder
    var error: String? by errorHolder
    var message: String? by messageHolder
    val recoveryMode: Boolean by recoveryModeHolder
    val email: String by emailHolder
    var codeSent: Boolean by codeSentHolder
    // Without saved credentials this returns at once and leaves error and message untouched.
    val saved = credentials ?: return
    if (busy) return
    operationScope.launch {
        busy = true
        error = null
        message = null
        try {
            if (recoveryMode) {
                // Recovery needs no session token, only the address the user typed.
                AccountApi.requestEmailRecovery(email)
            } else {
                val sessionToken = saved.sessionToken
                    ?: throw IllegalStateException("Сессия аккаунта не найдена")
                AccountApi.startEmailVerification(sessionToken, email)
            }
            // Set only after the request returns, so a failed send leaves codeSent as it was.
            codeSent = true
            message = "Код отправлен. Проверьте входящие и папку «Спам» — он действует 10 минут."
        } catch (e: Exception) {
            error = e.message ?: "Не удалось отправить код"
        } finally {
            busy = false
        }
    }
}

// Does what the e-mail card's confirmCode does, on the holders the twin carries.
internal fun confirmCode(
    operationScope: CoroutineScope,
    credentialsHolder: MutableState<Any?>,
    busyHolder: MutableState<Any?>,
    context: Context,
    status: Status,
    errorHolder: MutableState<Any?>,
    messageHolder: MutableState<Any?>,
    recoveryModeHolder: MutableState<Any?>,
    emailHolder: MutableState<Any?>,
    codeHolder: MutableState<Any?>,
    verifiedHolder: MutableState<Any?>,
    editModeHolder: MutableState<Any?>,
    codeSentHolder: MutableState<Any?>,
) {
    var credentials: AccountCredentials? by credentialsHolder
    var busy: Boolean by busyHolder
    var error: String? by errorHolder
    var message: String? by messageHolder
    var recoveryMode: Boolean by recoveryModeHolder
    var email: String by emailHolder
    var code: String by codeHolder
    var verified: Boolean by verifiedHolder
    var editMode: Boolean by editModeHolder
    var codeSent: Boolean by codeSentHolder
    val saved = credentials ?: return
    if (busy) return
    operationScope.launch {
        busy = true
        error = null
        message = null
        try {
            if (recoveryMode) {
                val recovered = AccountApi.recoverByEmail(AccountSecureStore.androidId(context), email, code)
                // Built from the recovery reply. If the reply has no e-mail, the trimmed typed
                // address is used. setupComplete becomes true only at the second save below.
                val newCredentials = AccountCredentials(
                    recovered.sessionToken,
                    recovered.subscriptionUrl,
                    recovered.email ?: email.trim(),
                    recovered.emailVerified,
                    recovered.paidUntil,
                    recovered.paid,
                    false,
                )
                // Saved before the subscription install, so if that install throws, the recovered
                // session is already stored and credentials already point to it.
                AccountSecureStore.save(context, newCredentials)
                credentials = newCredentials
                // Gets the subscription URL of the credentials held before recovery, together with
                // the recovered account.
                installRecoveredSubscription(context, saved.subscriptionUrl, recovered, status)
                val linked = newCredentials.copy(setupComplete = true)
                AccountSecureStore.save(context, linked)
                credentials = linked
                email = linked.email ?: ""
                verified = linked.emailVerified
                recoveryMode = false
                editMode = false
                message = "Вход выполнен. Аккаунт и список серверов обновлены."
            } else {
                val sessionToken = saved.sessionToken
                    ?: throw IllegalStateException("Сессия аккаунта не найдена")
                val confirmed = AccountApi.confirmEmailVerification(sessionToken, email, code)
                // The server's confirmed address, not the typed one, becomes the shown and stored
                // e-mail.
                email = confirmed.first
                verified = confirmed.second
                val updatedCredentials = saved.copy(email = confirmed.first, emailVerified = confirmed.second)
                AccountSecureStore.save(context, updatedCredentials)
                credentials = updatedCredentials
                editMode = false
                message =
                    "Электронная почта подтверждена. Теперь её можно использовать для восстановления аккаунта."
            }
            // Reached only on success in either branch. On failure, codeSent and code keep their
            // values, so the user can retry.
            codeSent = false
            code = ""
        } catch (e: Exception) {
            error = e.message ?: "Не удалось подтвердить адрес"
        } finally {
            busy = false
        }
    }
}
