/*
 * Runs first-time account setup. The screen either creates or resumes an account tied to this
 * device's Android ID, or recovers an existing account with an emailed code. It then installs the
 * returned subscription as a remote profile and calls onSetupComplete. All screen state lives in
 * remembered MutableState holders that are passed into the top-level helpers, which set busy while
 * they work so the buttons disable and a spinner shows. Every success path goes through
 * finishAccount, which saves credentials with setupComplete=false before installing the
 * subscription, then saves them again with setupComplete=true only after the profile and proxy
 * settings are written. A failure in between therefore leaves a stored token with unfinished
 * setup, and the screen resumes from that state.
 */
package io.nekohasekai.sfa.account

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import io.nekohasekai.libbox.Libbox
import io.nekohasekai.sfa.Application
import io.nekohasekai.sfa.R
import io.nekohasekai.sfa.bg.UpdateProfileWork
import io.nekohasekai.sfa.database.Profile
import io.nekohasekai.sfa.database.ProfileManager
import io.nekohasekai.sfa.database.Settings
import io.nekohasekai.sfa.database.TypedProfile
import io.nekohasekai.sfa.utils.HTTPClient
import java.io.File
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Composable
fun AccountSetupScreen(onSetupComplete: () -> Unit) {
    val context = LocalContext.current
    // Loaded once per composition from the secure store; null means no account has been saved on
    // this device yet.
    val credentials = remember { mutableStateOf(AccountSecureStore.load(context)) }
    val restoreMode = remember { mutableStateOf(false) }
    val email = remember { mutableStateOf("") }
    val emailCode = remember { mutableStateOf("") }
    val busy = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf<String?>(null) }
    val message = remember { mutableStateOf<String?>(null) }
    val emailCodeSent = remember { mutableStateOf(false) }
    // Token and setupComplete are read into locals so they can act as LaunchedEffect keys; the
    // effect restarts whenever saveCredentials replaces the credentials or restore mode is
    // toggled.
    val token = credentials.value?.sessionToken
    val setupComplete = credentials.value?.setupComplete
    val showRestoreForm = restoreMode.value
    val scope = rememberCoroutineScope()

    // Resume an existing account whose setup was not finished yet
    LaunchedEffect(token, setupComplete, showRestoreForm) {
        val current = credentials.value
        // Runs only for a stored account that has a token but unfinished setup, outside the
        // restore form, and while nothing else is busy. On a fresh install, credentials are null,
        // so nothing happens until Continue is pressed. The busy check makes a restart return at
        // once while an operation is still running.
        if (current == null || current.setupComplete || current.sessionToken == null || restoreMode.value || busy.value) return@LaunchedEffect
        busy.value = true
        error.value = null
        // Any failure becomes the error text, with a fixed fallback when the exception carries no
        // message.
        runCatching { createOrResumeAccount(context, credentials, onSetupComplete) }
            .onFailure { error.value = it.message ?: "Не удалось открыть аккаунт" }
        busy.value = false
    }

    Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
        Column(
            modifier = Modifier.fillMaxSize().padding(horizontal = 24.dp, vertical = 28.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(
                painter = painterResource(R.drawable.yastreb_vpn_logo),
                contentDescription = "Example App",
                modifier = Modifier.size(150.dp),
                contentScale = ContentScale.Fit,
            )
            Spacer(Modifier.height(8.dp))
            Text(
                text = "Example App",
                style = MaterialTheme.typography.headlineMedium,
                fontWeight = FontWeight.Bold,
            )
            Spacer(Modifier.height(10.dp))
            Text(
                text = "Подключение к доступным серверам",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyLarge,
            )
            Spacer(Modifier.height(30.dp))

            // restoreMode chooses between the email recovery form and the default create/continue
            // view.
            if (showRestoreForm) {
                Text(
                    text = "Восстановить аккаунт",
                    style = MaterialTheme.typography.titleLarge,
                    fontWeight = FontWeight.SemiBold,
                )
                Spacer(Modifier.height(8.dp))
                Text(
                    text = "Укажите подтверждённую почту. Мы отправим одноразовый код для входа на этом устройстве.",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    textAlign = TextAlign.Center,
                )
                Spacer(Modifier.height(16.dp))
                OutlinedTextField(
                    value = email.value,
                    onValueChange = { email.value = it.trim(); error.value = null },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !busy.value,
                    label = { Text("Email") },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
                    singleLine = true,
                )
                if (emailCodeSent.value) {
                    Spacer(Modifier.height(10.dp))
                    OutlinedTextField(
                        value = emailCode.value,
                        onValueChange = { emailCode.value = it.filter(Char::isDigit).take(6); error.value = null },
                        modifier = Modifier.fillMaxWidth(),
                        enabled = !busy.value,
                        label = { Text("Код из письма") },
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                        singleLine = true,
                    )
                }
                Spacer(Modifier.height(12.dp))
                // The handler is picked on each recomposition. Before a code has been sent, the
                // button requests one; after that, it submits the email and code.
                val onSubmit: () -> Unit = if (emailCodeSent.value) {
                    RecoverAccountAction(scope, busy, context, message, error, email, emailCode, credentials, onSetupComplete)
                } else {
                    SendRecoveryCodeAction(scope, busy, message, error, email, emailCodeSent)
                }
                Button(
                    onClick = onSubmit,
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !busy.value && email.value.contains("@") &&
                        (!emailCodeSent.value || emailCode.value.length == 6),
                ) {
                    if (busy.value) {
                        CircularProgressIndicator()
                    } else {
                        Text(if (emailCodeSent.value) "Войти и загрузить серверы" else "Отправить код на почту")
                    }
                }
                // Back leaves the code stage and clears the entered code and messages, so the next
                // visit to the restore form starts by sending a code. The typed email is kept.
                TextButton(
                    onClick = {
                        restoreMode.value = false
                        emailCodeSent.value = false
                        emailCode.value = ""
                        message.value = null
                        error.value = null
                    },
                    enabled = !busy.value,
                ) { Text("Назад") }
            } else {
                Text(
                    text = "Аккаунт создаётся автоматически. На этом телефоне приложение будет узнавать его по Android ID. Для входа на другом телефоне привяжите почту в настройках.",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    textAlign = TextAlign.Center,
                )
                Spacer(Modifier.height(20.dp))
                // Continue runs account creation or resume from the default view; it is disabled
                // while any operation is busy.
                Button(
                    onClick = CreateAccountFromButton(scope, busy, message, error, context, credentials, onSetupComplete),
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !busy.value,
                ) {
                    if (busy.value) {
                        CircularProgressIndicator()
                    } else {
                        Text("Продолжить")
                    }
                }
                Spacer(Modifier.height(8.dp))
                // Switching to restore mode only clears the messages; stored credentials are left
                // untouched.
                OutlinedButton(
                    onClick = {
                        restoreMode.value = true
                        message.value = null
                        error.value = null
                    },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !busy.value,
                ) { Text("Восстановить аккаунт") }
            }

            // The progress row appears under whichever form is shown, for the whole time busy is
            // true.
            if (busy.value) {
                Spacer(Modifier.height(20.dp))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    CircularProgressIndicator(strokeWidth = 2.dp)
                    Spacer(Modifier.width(12.dp))
                    Text("Подготавливаю аккаунт и подписку…")
                }
            }

            // Message and error are separate slots and can show together; each action clears both
            // when it starts.
            message.value?.let {
                Spacer(Modifier.height(14.dp))
                Text(it, color = MaterialTheme.colorScheme.primary, textAlign = TextAlign.Center)
            }
            error.value?.let {
                Spacer(Modifier.height(14.dp))
                Text(it, color = MaterialTheme.colorScheme.error, textAlign = TextAlign.Center)
                val current = credentials.value
                // Retry is offered only in the resume case: a stored token, setup not complete,
                // and the create view showing.
                if (current?.sessionToken != null && !current.setupComplete && !showRestoreForm) {
                    TextButton(
                        onClick = CreateAccountFromForm(scope, busy, message, error, context, credentials, onSetupComplete),
                        enabled = !busy.value,
                    ) { Text("Повторить") }
                }
            }
        }
    }
}

/**
 * Returns at once while another operation is busy. Otherwise it launches in the screen's scope,
 * clears earlier text, and creates or resumes the account. The finally block turns busy off on
 * success and on failure alike.
 */
internal fun createAccount(
    scope: CoroutineScope,
    busy: MutableState<Boolean>,
    message: MutableState<String?>,
    error: MutableState<String?>,
    context: Context,
    credentials: MutableState<AccountCredentials?>,
    onSetupComplete: () -> Unit,
) {
    if (busy.value) return
    scope.launch {
        busy.value = true
        message.value = null
        error.value = null
        try {
            createOrResumeAccount(context, credentials, onSetupComplete)
        } catch (e: Exception) {
            // A failure is shown as the error text, with a fallback when the exception has no
            // message.
            error.value = e.message ?: "Не удалось создать аккаунт"
        } finally {
            busy.value = false
        }
    }
}

/**
 * Sends this device's Android ID together with the typed email and code to recoverByEmail. The
 * result then goes through finishAccount, so a recovered account's subscription is installed the
 * same way as a new one's.
 */
internal fun recoverAccount(
    scope: CoroutineScope,
    busy: MutableState<Boolean>,
    context: Context,
    message: MutableState<String?>,
    error: MutableState<String?>,
    email: MutableState<String>,
    emailCode: MutableState<String>,
    credentials: MutableState<AccountCredentials?>,
    onSetupComplete: () -> Unit,
) {
    if (busy.value) return
    scope.launch {
        busy.value = true
        message.value = null
        error.value = null
        try {
            finishAccount(
                context,
                credentials,
                AccountApi.recoverByEmail(AccountSecureStore.androidId(context), email.value, emailCode.value),
                onSetupComplete,
            )
        } catch (e: Exception) {
            error.value = e.message ?: "Не удалось восстановить аккаунт"
        } finally {
            busy.value = false
        }
    }
}

/**
 * Asks the API to email a recovery code. Busy handling is the same as in the other actions.
 */
internal fun sendRecoveryCode(
    scope: CoroutineScope,
    busy: MutableState<Boolean>,
    message: MutableState<String?>,
    error: MutableState<String?>,
    email: MutableState<String>,
    emailCodeSent: MutableState<Boolean>,
) {
    if (busy.value) return
    scope.launch {
        busy.value = true
        message.value = null
        error.value = null
        try {
            AccountApi.requestEmailRecovery(email.value)
            // The code stage is entered only after the request returns without throwing; on
            // failure the form stays at the email step. The message states that a code is sent
            // only if the email is verified on the account.
            emailCodeSent.value = true
            message.value = "Если эта почта подтверждена в аккаунте, код уже отправлен. Проверьте входящие и папку «Спам»."
        } catch (e: Exception) {
            error.value = e.message ?: "Не удалось отправить код"
        } finally {
            busy.value = false
        }
    }
}

/**
 * With no stored token, the account is activated from the Android ID. With a stored token,
 * bindAndroidId is called with the token and Android ID; this is the resume path used by the
 * launch effect and Retry.
 */
private suspend fun createOrResumeAccount(
    context: Context,
    credentials: MutableState<AccountCredentials?>,
    onSetupComplete: () -> Unit,
) {
    val androidId = AccountSecureStore.androidId(context)
    val existingToken = credentials.value?.sessionToken
    val result = if (existingToken == null) {
        AccountApi.activate(androidId)
    } else {
        AccountApi.bindAndroidId(existingToken, androidId)
    }
    finishAccount(context, credentials, result, onSetupComplete)
}

/**
 * Builds new credentials from the API result, always with setupComplete=false. They are saved
 * before installSubscription runs, so a failure during install still keeps the token for a later
 * resume.
 */
private suspend fun finishAccount(
    context: Context,
    credentials: MutableState<AccountCredentials?>,
    result: AccountApiResult,
    onSetupComplete: () -> Unit,
) {
    val updated = AccountCredentials(
        sessionToken = result.sessionToken,
        subscriptionUrl = result.subscriptionUrl,
        email = result.email,
        emailVerified = result.emailVerified,
        paidUntil = result.paidUntil,
        paid = result.paid,
        setupComplete = false,
    )
    saveCredentials(context, credentials, updated)
    installSubscription(context, credentials, updated, onSetupComplete)
}

/**
 * Installs the subscription. It reuses a remote profile with the same URL or downloads and creates
 * a new one, then sets the per-app proxy options, and only after that marks setup complete and
 * calls onSetupComplete.
 */
private suspend fun installSubscription(
    context: Context,
    credentials: MutableState<AccountCredentials?>,
    account: AccountCredentials,
    onSetupComplete: () -> Unit,
) {
    val subscriptionUrl = account.subscriptionUrl
    // error() throws IllegalStateException, which the callers show as error text. Because it never
    // returns, subscriptionUrl is smart-cast to non-null below.
    if (subscriptionUrl == null) {
        error("Сервер не вернул ссылку подписки")
    }

    withContext(Dispatchers.IO) {
        (context.applicationContext as? Application)?.setupLibbox()
        // Looks for a remote profile with exactly this URL, so repeated setup or Retry reuses it
        // instead of adding a duplicate.
        val existingProfile = ProfileManager.list().firstOrNull {
            it.typed.type == TypedProfile.Type.Remote && it.typed.remoteURL == subscriptionUrl
        }
        if (existingProfile == null) {
            // Downloads the subscription, passing the hwid value from the secure store; use closes
            // the client even if the request throws.
            val content = HTTPClient().use { client ->
                client.getString(subscriptionUrl, AccountSecureStore.subscriptionHwid(context))
            }

            // The config is checked before anything is written. If the check throws, no file or
            // profile is created.
            Libbox.checkConfig(content)

            val typedProfile = TypedProfile().apply {
                type = TypedProfile.Type.Remote
                remoteURL = subscriptionUrl
                // Auto-update is stored as off. An interval of 60 and the current time are
                // recorded anyway.
                autoUpdate = false
                autoUpdateInterval = 60
                lastUpdated = Date()
            }
            Profile(name = "Моя подписка", typed = typedProfile).apply {
                // Takes the next order and file ID from ProfileManager. The content is written to
                // filesDir/configs/<fileId>.json, creating the directory if it is missing, and
                // that path is set on the typed profile before the profile is created.
                userOrder = ProfileManager.nextOrder()
                val fileId = ProfileManager.nextFileID()
                File(context.filesDir, "configs").apply { mkdirs() }
                    .resolve("$fileId.json")
                    .also { it.writeText(content) }
                    .also { typedProfile.path = it.path }
                ProfileManager.create(this, true)
            }
        } else {
            // A reused profile gets auto-update turned off, is saved, and becomes the selected
            // profile.
            existingProfile.typed.autoUpdate = false
            ProfileManager.update(existingProfile)

            Settings.selectedProfile = existingProfile.id
        }

        // Runs after either branch, once the profile changes have been stored.
        UpdateProfileWork.reconfigureUpdater()
    }

    withContext(Dispatchers.IO) {
        // Configure per-app proxy for the installed subscription
        Settings.perAppProxyManagedMode = false
        Settings.perAppProxyMode = Settings.PER_APP_PROXY_INCLUDE
        Settings.perAppProxyEnabled = true
    }

    // setupComplete=true is saved only after every step above has succeeded, then the callback
    // runs. The changed setupComplete key restarts the launch effect, but its guard returns at
    // once.
    saveCredentials(context, credentials, account.copy(setupComplete = true))
    onSetupComplete()
}

/**
 * Writes the credentials to the secure store first and then updates the Compose state. The state
 * update triggers recomposition and changes the LaunchedEffect keys.
 */
private fun saveCredentials(
    context: Context,
    credentials: MutableState<AccountCredentials?>,
    value: AccountCredentials,
) {
    AccountSecureStore.save(context, value)
    credentials.value = value
}
