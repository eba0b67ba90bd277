/*
 * Builds three Compose screens and the helpers they call: a settings screen holding a subscription
 * card and an email/recovery card, and a per-app VPN routing screen. Each account card loads its
 * own copy of the stored credentials from AccountSecureStore, calls the account server off the
 * main thread, and writes the server's answer back to the store before updating its own state.
 * Email-code recovery switches the device to another account and then calls
 * installRecoveredSubscription, which downloads that account's config and selects it as the active
 * profile. The routing screen keeps two package selections, the one being edited and the one last
 * applied, and offers to apply only while they differ or the proxy mode is not yet include-only.
 */
package io.nekohasekai.sfa.compose.screen.settings

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import io.nekohasekai.libbox.Libbox
import io.nekohasekai.sfa.Application
import io.nekohasekai.sfa.account.AccountApi
import io.nekohasekai.sfa.account.AccountApiResult
import io.nekohasekai.sfa.account.AccountCredentials
import io.nekohasekai.sfa.account.AccountSecureStore
import io.nekohasekai.sfa.bg.UpdateProfileWork
import io.nekohasekai.sfa.compose.topbar.LocalScaffoldPadding
import io.nekohasekai.sfa.constant.Status
import io.nekohasekai.sfa.database.Profile
import io.nekohasekai.sfa.database.ProfileManager
import io.nekohasekai.sfa.database.Settings
import io.nekohasekai.sfa.database.TypedProfile
import io.nekohasekai.sfa.utils.HTTPClient
import java.io.File
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Top-level settings screen that stacks the two account cards and a back card; status is passed
 * through so each card can tell whether the tunnel is running.
 */
@Composable
fun KuzbassSettingsScreen(
    onBack: () -> Unit,
    status: Status = Status.Stopped,
) {
    val scaffoldPadding = LocalScaffoldPadding.current

    // The scaffold padding sits outside the scroll and the 16dp padding sits inside it, so the
    // inner margin scrolls with the content.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(scaffoldPadding)
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(
            text = "Параметры",
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.titleLarge,
        )

        AccountSubscriptionSettingsCard(status = status)
        AccountEmailSettingsCard(status = status)

        // The whole card is the tap target for leaving the screen, not just its text.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onBack),
            shape = RoundedCornerShape(18.dp),
            colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceContainer),
        ) {
            Text("НАЗАД", modifier = Modifier.padding(16.dp))
        }
    }
}

/**
 * Shows whether the account is paid and links to buying or renewing; the paid state comes from the
 * stored credentials and is refreshed from the server when the card first appears and each time
 * the app resumes.
 */
@Composable
private fun AccountSubscriptionSettingsCard(status: Status) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // This card keeps its own copy of the stored credentials, separate from the email card's, and
    // reloads it before each status check. Each card saves through AccountSecureStore but updates
    // only its own state.
    var credentials by remember { mutableStateOf(AccountSecureStore.load(context)) }
    var statusRefreshing by remember { mutableStateOf(false) }
    var message by remember { mutableStateOf<String?>(null) }
    var error by remember { mutableStateOf<String?>(null) }

    // A call that finds no stored credentials or no session token returns before statusRefreshing
    // is set, so it leaves nothing to reset. Setting the flag before launching the coroutine lets
    // the guard above turn away an overlapping call while a check is still running.
    fun refreshAccountStatus() {
        if (statusRefreshing) return
        credentials = AccountSecureStore.load(context)
        val saved = credentials ?: return
        val token = saved.sessionToken ?: return
        statusRefreshing = true
        scope.launch {
            try {
                // fetchAccountStatus runs on the IO dispatcher; any exception it throws is caught
                // below and shown as the card's error text.
                val result = withContext(Dispatchers.IO) {
                    fetchAccountStatus(token)
                }
                // Only server-returned fields are replaced; every other field of the saved
                // credentials, setupComplete included, is kept.
                val updated = saved.copy(
                    sessionToken = result.sessionToken,
                    subscriptionUrl = result.subscriptionUrl,
                    email = result.email,
                    emailVerified = result.emailVerified,
                    paidUntil = result.paidUntil,
                    paid = result.paid,
                )
                // The store is written before the state, so a recomposition never shows values
                // that are not yet saved.
                AccountSecureStore.save(context, updated)
                credentials = updated
                // The server list only needs refreshing when the paid state changed
                if (saved.paid != result.paid) {
                    // If the profile refresh fails, the new status is already saved and stays.
                    // Only a notice is shown, and the next entry to the app checks again.
                    runCatching {
                        UpdateProfileWork.refreshAccountProfile(true)
                    }.onFailure {
                        error = "Статус подписки обновлён; список серверов повторно проверится при следующем входе."
                    }
                }
            } catch (e: Exception) {
                // The server or network message is shown when there is one; otherwise a generic
                // failure text is used.
                error = e.message ?: "Не удалось проверить статус подписки"
            } finally {
                // Resetting in finally, after success or failure, lets the next resume start a
                // fresh check.
                statusRefreshing = false
            }
        }
    }

    // When the card first appears, this and the LaunchedEffect below can both fire. The
    // statusRefreshing guard lets only one request run at a time.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        refreshAccountStatus()
    }

    LaunchedEffect(Unit) {
        refreshAccountStatus()
    }

    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(18.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceContainer),
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Text(
                text = "Подписка",
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.titleMedium,
            )
            Text(
                text = "Статус оплаты и список серверов проверяются при запуске приложения и возвращении в него.",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
            // The banner needs both paid and a non-null paidUntil. Every other case, unpaid
            // included, shows the bot button instead.
            if (credentials?.paid == true && credentials?.paidUntil != null) {
                // Instant.parse accepts only an ISO-8601 instant with a zone designator. The date
                // is shown in Moscow time (UTC+3) with Russian month names, so an instant at 21:30
                // UTC shows as the next calendar day. If parsing fails, the value is null and
                // neither the banner nor the bot button appears.
                val paidUntilText = runCatching {
                    Instant.parse(credentials!!.paidUntil)
                        .atZone(ZoneId.of("Europe/Moscow"))
                        .format(DateTimeFormatter.ofPattern("d MMMM yyyy", Locale("ru")))
                }.getOrNull()
                if (paidUntilText != null) {
                    Card(
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(14.dp),
                        colors = CardDefaults.cardColors(containerColor = Color(0xFFE4F5E9)),
                    ) {
                        Text(
                            text = "✓  Подписка активна до $paidUntilText",
                            modifier = Modifier.padding(horizontal = 14.dp, vertical = 12.dp),
                            color = Color(0xFF167D38),
                            fontWeight = FontWeight.Medium,
                        )
                    }
                }
            } else {
                Button(
                    onClick = {
                        runCatching {
                            context.startActivity(
                                Intent(Intent.ACTION_VIEW, Uri.parse("tg://resolve?domain=example_bot&start=buy"))
                            )
                        }.onFailure {
                            error = "Не удалось открыть Telegram-бота"
                        }
                    },
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    Text("Открыть Telegram-бота")
                }
            }
            // The button is enabled only when a subscription URL is stored. An unusable URL and a
            // failed browser launch both end in the same error text.
            Button(
                onClick = {
                    val subscriptionUrl = credentials?.subscriptionUrl
                    if (subscriptionUrl != null) {
                        runCatching {
                            val uri = subscriptionPageUri(subscriptionUrl)
                                ?: throw IllegalArgumentException("Некорректная ссылка подписки")
                            context.startActivity(Intent(Intent.ACTION_VIEW, uri))
                        }.onFailure {
                            error = "Не удалось открыть страницу подписки в браузере"
                        }
                    }
                },
                modifier = Modifier.fillMaxWidth(),
                enabled = credentials?.subscriptionUrl != null,
            ) {
                Text("Открыть подписку / продлить")
            }
            message?.let {
                Text(
                    text = it,
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            error?.let {
                Text(
                    text = it,
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    }
}

/**
 * Runs two flows in one form. Linking attaches and verifies an email for the current session.
 * Recovery signs the device into another account by email and a one-time code. editMode shows the
 * form, recoveryMode selects which server calls are made, and codeSent switches the main button
 * from sending to confirming.
 */
@Composable
private fun AccountEmailSettingsCard(status: Status) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    var credentials by remember { mutableStateOf(AccountSecureStore.load(context)) }
    // Starts from the stored email, or an empty string when no credentials or email are stored.
    var email by remember { mutableStateOf(credentials?.email ?: "") }
    var code by remember { mutableStateOf("") }
    // Starts true only when the server flagged the email verified.
    var verified by remember {
        mutableStateOf(
            credentials?.emailVerified == true
        )
    }
    // When false, only the entry buttons show. When true, the email form shows, and the two entry
    // buttons reset the form's fields before showing it.
    var editMode by remember { mutableStateOf(false) }
    var recoveryMode by remember { mutableStateOf(false) }
    // Once true, the email field is locked, the code field appears and the main button calls
    // confirmCode. This keeps the entered code tied to the address it was sent to.
    var codeSent by remember { mutableStateOf(false) }
    // Disables every control while a request is in flight, and the functions below return early
    // while it is set.
    var busy by remember { mutableStateOf(false) }
    var message by remember { mutableStateOf<String?>(null) }
    var error by remember { mutableStateOf<String?>(null) }

    // Needs stored credentials even for recovery, and does nothing without them. Recovery sends
    // only the typed email. Linking also needs the session token, and a missing token is thrown so
    // its message appears as the card's error.
    fun sendCode() {
        val saved = credentials ?: return
        if (busy) return
        scope.launch {
            busy = true
            error = null
            message = null
            try {
                if (recoveryMode) {
                    AccountApi.requestEmailRecovery(email)
                } else {
                    val sessionToken = saved.sessionToken
                        ?: throw IllegalStateException("Сессия аккаунта не найдена")
                    AccountApi.startEmailVerification(sessionToken, email)
                }
                codeSent = true
                message = "Код отправлен. Проверьте входящие и папку «Спам» — он действует 10 минут."
            } catch (e: Exception) {
                error = e.message ?: "Не удалось отправить код"
            } finally {
                busy = false
            }
        }
    }

    // Recovery stores the new account before installing its subscription, and sets
    // setupComplete only after the install succeeds. If the install throws, the new
    // credentials stay stored with setupComplete false, and the form stays in recovery mode
    // showing the error.
    fun confirmCode() {
        // Returns early without stored credentials or while busy, so a second tap during a request
        // does nothing.
        val saved = credentials ?: return
        if (busy) return
        scope.launch {
            busy = true
            error = null
            message = null
            try {
                if (recoveryMode) {
                    // The recovery request sends the device's Android ID along with the typed
                    // email and the six-digit code.
                    val recovered = AccountApi.recoverByEmail(
                        AccountSecureStore.androidId(context),
                        email,
                        code,
                    )
                    // Positional arguments; the final false is setupComplete. If the server
                    // returns no email, the trimmed input is used.
                    val newCredentials = AccountCredentials(
                        recovered.sessionToken,
                        recovered.subscriptionUrl,
                        recovered.email ?: email.trim(),
                        recovered.emailVerified,
                        recovered.paidUntil,
                        recovered.paid,
                        false,
                    )
                    AccountSecureStore.save(context, newCredentials)
                    credentials = newCredentials
                    // Passes the subscription URL of the account that was active before recovery,
                    // so the install can find that account's profile and replace it.
                    installRecoveredSubscription(
                        context,
                        saved.subscriptionUrl,
                        recovered,
                        status,
                    )
                    val linked = newCredentials.copy(setupComplete = true)
                    AccountSecureStore.save(context, linked)
                    credentials = linked
                    // After recovery, the form is reloaded from the stored credentials; a null
                    // email shows as an empty field.
                    email = linked.email ?: ""
                    verified = linked.emailVerified
                    recoveryMode = false
                    editMode = false
                    message = "Вход выполнен. Аккаунт и список серверов обновлены."
                } else {
                    val sessionToken = saved.sessionToken
                        ?: throw IllegalStateException("Сессия аккаунта не найдена")
                    // The result is a pair of the confirmed email and the verified flag. The
                    // server's email replaces what was typed, and both values are saved.
                    val confirmed = AccountApi.confirmEmailVerification(sessionToken, email, code)
                    val confirmedEmail = confirmed.first
                    val confirmedVerified = confirmed.second
                    email = confirmedEmail
                    verified = confirmedVerified
                    val updatedCredentials = saved.copy(
                        email = confirmedEmail,
                        emailVerified = confirmedVerified,
                    )
                    AccountSecureStore.save(context, updatedCredentials)
                    credentials = updatedCredentials
                    editMode = false
                    message =
                        "Электронная почта подтверждена. Теперь её можно использовать для восстановления аккаунта."
                }
                // Reached only when a branch succeeds. On failure, the code and codeSent stay as
                // they are, so the user can correct the code and retry without sending a new one.
                codeSent = false
                code = ""
            } catch (e: Exception) {
                // Covers both branches and includes a missing session token, whose thrown message
                // is shown as is.
                error = e.message ?: "Не удалось подтвердить адрес"
            } finally {
                busy = false
            }
        }
    }

    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(18.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceContainer),
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Text(
                text = "Аккаунт и восстановление",
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.titleMedium,
            )
            Text(
                text = "На этом телефоне аккаунт определяется автоматически. Подтверждённая почта нужна для входа на другом устройстве.",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )

            // verified starts from the stored flag and is changed only by a successful
            // confirmation or recovery in this card.
            if (verified) {
                Text(
                    text = "✓ Почта подтверждена",
                    color = Color(0xFF168A45),
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.bodyMedium,
                )
                Text(
                    text = email,
                    style = MaterialTheme.typography.bodyMedium,
                )
            } else {
                Text(
                    text = "Почта не привязана",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }

            if (!editMode) {
                if (!verified) {
                    // Linking is offered only while the email is not verified. It refills the
                    // field from the stored email rather than keeping whatever was last typed.
                    Button(
                        onClick = {
                            email = credentials?.email ?: ""
                            recoveryMode = false
                            editMode = true
                            message = null
                            error = null
                        },
                        modifier = Modifier.fillMaxWidth(),
                        enabled = !busy,
                    ) {
                        Text("Привязать почту")
                    }
                }
                // Recovery always starts from a blank address and code, with codeSent cleared, so
                // it never reuses the address from a previous attempt.
                OutlinedButton(
                    onClick = {
                        email = ""
                        code = ""
                        codeSent = false
                        recoveryMode = true
                        editMode = true
                        message = null
                        error = null
                    },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !busy,
                ) {
                    Text("Войти через почту и код")
                }
            } else {
                Text(
                    text = if (recoveryMode) {
                        "Введите почту другого аккаунта. Текущий аккаунт сменится после подтверждения кода."
                    } else {
                        "Укажите почту, к которой у вас есть доступ."
                    },
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
                // Trims on every change, so leading or trailing spaces cannot be typed.
                OutlinedTextField(
                    value = email,
                    onValueChange = {
                        email = it.trim()
                        error = null
                    },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !busy && !codeSent,
                    label = { Text("Электронная почта") },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
                    singleLine = true,
                )
                if (codeSent) {
                    // Keeps only digits and at most six of them, so pasting "12 34-567" gives
                    // "123456".
                    OutlinedTextField(
                        value = code,
                        onValueChange = { value ->
                            code = value.filter { it.isDigit() }.take(6)
                            error = null
                        },
                        modifier = Modifier.fillMaxWidth(),
                        enabled = !busy,
                        label = { Text("Код из письма") },
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                        singleLine = true,
                    )
                }
                // The button calls sendCode until a code is sent and confirmCode after that. It is
                // enabled only when the address contains "@" and, once a code is sent, the code
                // has exactly six digits; for example "a@b" with a five-digit code stays disabled.
                Button(
                    onClick = if (codeSent) ::confirmCode else ::sendCode,
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !busy &&
                        email.contains("@") &&
                        (!codeSent || code.length == 6),
                ) {
                    if (busy) {
                        CircularProgressIndicator()
                    } else {
                        Text(
                            text = when {
                                // Checked first, so before a code is sent the label is the same in
                                // both modes.
                                !codeSent -> "Отправить код"
                                recoveryMode -> "Войти в другой аккаунт"
                                else -> "Подтвердить почту"
                            },
                        )
                    }
                }
                // Cancel clears every form flag and the code but leaves the email state as it is;
                // the link button reloads it from storage when pressed.
                TextButton(
                    onClick = {
                        editMode = false
                        recoveryMode = false
                        codeSent = false
                        code = ""
                        error = null
                        message = null
                    },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !busy,
                ) {
                    Text("Отмена")
                }
            }

            message?.let {
                Text(
                    text = it,
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            error?.let {
                Text(
                    text = it,
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    }
}

/**
 * Edits the list of packages sent through the VPN in include mode. The selection is applied
 * through applyAppRoutingChanges, and back navigation saves pending changes before leaving.
 */
@Composable
fun KuzbassAppRoutingScreen(
    onBack: () -> Unit,
    status: Status,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val scaffoldPadding = LocalScaffoldPadding.current
    var apps by remember { mutableStateOf<List<SelectableApp>>(emptyList()) }
    // selected is the working set the switches edit, and appliedSelection is the last set saved.
    // hasChanges compares the two.
    var selected by remember { mutableStateOf(Settings.perAppProxyList) }
    var appliedSelection by remember { mutableStateOf(Settings.perAppProxyList) }
    var query by remember { mutableStateOf("") }
    var message by remember { mutableStateOf<String?>(null) }
    var modeNeedsApply by remember { mutableStateOf(false) }
    var initialized by remember { mutableStateOf(false) }
    var applying by remember { mutableStateOf(false) }
    // Stays false until loading finishes. It becomes true when the selections differ or the stored
    // mode still needs switching to include, even if no app was toggled.
    val hasChanges = initialized && (selected != appliedSelection || modeNeedsApply)

    // Reads the settings again, loads the app list, and sets initialized last, so the apply button
    // and back handling wait for a complete state.
    LaunchedEffect(Unit) {
        val needsApply = withContext(Dispatchers.IO) {
            // True when per-app proxy is off, or on in any mode other than include. Opening the
            // screen in either state therefore shows the apply button at once.
            !Settings.perAppProxyEnabled || Settings.perAppProxyMode != Settings.PER_APP_PROXY_INCLUDE
        }
        val current = Settings.perAppProxyList
        selected = current
        appliedSelection = current
        modeNeedsApply = needsApply
        apps = withContext(Dispatchers.IO) {
            loadInstalledApps(context)
        }
        initialized = true
    }

    // The selection is captured before launch. Switches toggled while the apply runs stay pending,
    // because only the captured set is marked applied. Failure messages start with the prefix that
    // the message colour check below treats as an error.
    fun applyChanges(returnToBack: Boolean = false) {
        if (applying) return
        val next = selected
        scope.launch {
            applying = true
            message = null
            try {
                withContext(Dispatchers.IO) {
                    applyAppRoutingChanges(next, status)
                }
                appliedSelection = next
                modeNeedsApply = false
                message = if (status == Status.Started) {
                    "Список применён. Туннель переподключается."
                } else {
                    "Список сохранён и применится при следующем подключении."
                }
                // Leaving waits for a successful apply; on failure the screen stays open and shows
                // the message.
                if (returnToBack) {
                    onBack()
                }
            } catch (e: Exception) {
                message = "Не удалось применить список: ${e.message ?: "ошибка соединения"}"
            } finally {
                applying = false
            }
        }
    }

    // Unsaved changes are applied before leaving the screen
    fun leaveScreen() {
        // Back is ignored while an apply is running, so it cannot start a second one.
        if (applying) return
        if (hasChanges) {
            applyChanges(returnToBack = true)
            return
        }
        onBack()
    }

    // Until loading finishes, this handler is disabled and system back falls through to the
    // default handling.
    BackHandler(enabled = initialized) {
        leaveScreen()
    }

    // An empty query matches every app. Matching ignores case and checks both the label and the
    // package name.
    val filteredApps = apps.filter {
        it.name.contains(query, ignoreCase = true) ||
            it.packageName.contains(query, ignoreCase = true)
    }

    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(scaffoldPadding)
            .padding(horizontal = 18.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        item {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                TextButton(
                    onClick = { leaveScreen() },
                    enabled = !applying,
                ) {
                    Text("Назад")
                }
                Text(
                    text = "Приложения через VPN",
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.headlineSmall,
                )
                Text("Включите нужные приложения. Все остальные будут использовать обычный интернет.")
                // Counts every stored package, including any that are not in the loaded app list.
                Text("Выбрано: ${selected.size}")
                if (hasChanges) {
                    Button(
                        onClick = { applyChanges() },
                        modifier = Modifier.fillMaxWidth(),
                        enabled = !applying,
                    ) {
                        if (applying) {
                            CircularProgressIndicator(
                                modifier = Modifier.size(18.dp),
                                strokeWidth = 2.dp,
                            )
                        }
                        Text(
                            if (status == Status.Started) {
                                "Применить и переподключить VPN"
                            } else {
                                "Сохранить выбор"
                            }
                        )
                    }
                }
                if (message != null) {
                    Text(
                        text = message!!,
                        color = if (message!!.startsWith("Не удалось")) {
                            MaterialTheme.colorScheme.error
                        } else {
                            MaterialTheme.colorScheme.primary
                        },
                    )
                }
                OutlinedTextField(
                    value = query,
                    onValueChange = { query = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("Поиск") },
                    singleLine = true,
                )
            }
        }
        // Package names act as stable keys, so each row keeps its state while the filter changes
        // the list.
        items(filteredApps, key = { it.packageName }) { app ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Column(modifier = Modifier.weight(1f)) {
                    Text(app.name, style = MaterialTheme.typography.bodyLarge)
                    Text(
                        text = app.packageName,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
                // Toggling adds or removes only this package from the working selection and clears
                // any earlier result message.
                Switch(
                    checked = app.packageName in selected,
                    onCheckedChange = { checked ->
                        selected = if (checked) selected + app.packageName else selected - app.packageName
                        message = null
                    },
                )
            }
        }
    }
}

// Downloads the recovered account's subscription and makes it the selected profile
internal suspend fun installRecoveredSubscription(
    context: Context,
    oldSubscriptionUrl: String?,
    result: AccountApiResult,
    status: Status,
) {
    // All network, file and database work runs on the IO dispatcher; exceptions propagate to the
    // caller's catch.
    withContext(Dispatchers.IO) {
        // error() throws an IllegalStateException whose message the caller shows when the context
        // does not belong to this app's Application class.
        val application = context.applicationContext as? Application
            ?: error("Не удалось инициализировать сетевой движок")
        application.setupLibbox()
        // The client is closed once the body is read; the request carries this device's
        // subscription hardware ID.
        val content = HTTPClient().use { client ->
            client.getString(
                result.subscriptionUrl,
                AccountSecureStore.subscriptionHwid(context),
            )
        }
        // The config is checked before any profile is touched, so a rejected download throws and
        // leaves existing profiles unchanged.
        Libbox.checkConfig(content)

        val profiles = ProfileManager.list()
        // Null when no old URL was given or no remote profile uses it.
        val oldProfile = oldSubscriptionUrl?.let { oldUrl ->
            profiles.firstOrNull {
                it.typed.type == TypedProfile.Type.Remote && it.typed.remoteURL == oldUrl
            }
        }
        val matchingProfile = profiles.firstOrNull {
            it.typed.type == TypedProfile.Type.Remote && it.typed.remoteURL == result.subscriptionUrl
        }

        // With old URL A and new URL B: if a profile for B exists, it gets the new content and A's
        // profile is deleted; if only A's profile exists, it is rewritten and pointed at B; if
        // neither exists, a new profile is created.
        val profile: Profile
        if (matchingProfile != null) {
            File(matchingProfile.typed.path).writeText(content)
            matchingProfile.typed.lastUpdated = Date()
            // Automatic updates are turned off in every branch.
            matchingProfile.typed.autoUpdate = false
            ProfileManager.update(matchingProfile)
            if (oldProfile != null && oldProfile.id != matchingProfile.id) {
                ProfileManager.delete(oldProfile)
                // The database row is removed first; a failure to delete the old config file is
                // ignored.
                runCatching { File(oldProfile.typed.path).delete() }
            }
            profile = matchingProfile
        } else if (oldProfile != null) {
            File(oldProfile.typed.path).writeText(content)
            oldProfile.typed.remoteURL = result.subscriptionUrl
            oldProfile.typed.lastUpdated = Date()
            oldProfile.typed.autoUpdate = false
            ProfileManager.update(oldProfile)
            profile = oldProfile
        } else {
            val typed = TypedProfile().apply {
                type = TypedProfile.Type.Remote
                remoteURL = result.subscriptionUrl
                autoUpdate = false
                // An interval is stored even though automatic updates are off.
                autoUpdateInterval = 60
                lastUpdated = Date()
            }
            val newProfile = Profile(
                name = "Моя подписка",
                typed = typed,
            )
            // The config file is written and its path set on the typed profile before the row is
            // created, so the stored profile points at an existing file.
            newProfile.userOrder = ProfileManager.nextOrder()
            val fileId = ProfileManager.nextFileID()
            val configFile = File(context.filesDir, "configs/$fileId.json")
            configFile.parentFile?.mkdirs()
            configFile.writeText(content)
            typed.path = configFile.path
            profile = ProfileManager.create(newProfile)
        }

        // The installed profile becomes the selected one whichever branch produced it, and the
        // updater is reconfigured for the new settings.
        Settings.selectedProfile = profile.id
        UpdateProfileWork.reconfigureUpdater()
        if (status == Status.Started) {
            // A running tunnel is asked to reload; a failed reload is ignored, and a stopped
            // tunnel picks up the profile at its next start.
            runCatching {
                Libbox.newStandaloneCommandClient().serviceReload()
            }
        }
    }
}

/**
 * Lists launchable apps other than this one, each with a 96x96 icon, sorted by label without
 * regard to case. Every installed package's label and icon are loaded, so the work grows with the
 * number of installed apps.
 */
internal fun installedApps(context: Context): List<SelectableApp> {
    val packageManager = context.packageManager
    return packageManager.getInstalledApplications(PackageManager.GET_META_DATA)
        .asSequence()
        .filter {
            it.packageName != context.packageName &&
                packageManager.getLaunchIntentForPackage(it.packageName) != null
        }
        .map {
            SelectableApp(
                packageManager.getApplicationLabel(it).toString(),
                it.packageName,
                toBitmap(it.loadIcon(packageManager)).asImageBitmap(),
            )
        }
        .sortedWith { first, second ->
            first.name.lowercase(Locale.ROOT).compareTo(second.name.lowercase(Locale.ROOT))
        }
        .toList()
}

internal fun subscriptionPageUri(urlString: String): Uri? {
    val uri = runCatching { Uri.parse(urlString) }.getOrNull() ?: return null
    val token = uri.lastPathSegment ?: return null
    if (token.isBlank()) return null
    if (uri.scheme !in listOf("http", "https")) return null

    val host = uri.host
    if (host == null || host.isBlank()) return null

    return uri.buildUpon()
        .path("/$token")
        .clearQuery()
        .fragment(null)
        .build()
}

/**
 * Always returns 96x96. A BitmapDrawable is scaled to that size without keeping its aspect ratio;
 * any other drawable is drawn to fill a new ARGB_8888 canvas of that size.
 */
private fun toBitmap(drawable: Drawable): Bitmap {
    if (drawable is BitmapDrawable && drawable.bitmap != null) {
        return Bitmap.createScaledBitmap(drawable.bitmap, 96, 96, true)
    }
    val bitmap = Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    drawable.setBounds(0, 0, canvas.width, canvas.height)
    drawable.draw(canvas)
    return bitmap
}
