/*
 * Robolectric UI tests that drive the signed-in app through AppHarness against its local account
 * panel (app.panel) and check the settings screen from end to end. The screens under test write to
 * ProfileManager, Settings and AccountSecureStore, and the assertions read these same stores
 * directly. Within each test, later steps depend on what earlier steps stored, so the steps must
 * stay in order. Waits poll with a deadline, and app.idle() lets queued work run between the
 * checks.
 */
package io.nekohasekai.sfa.settings

import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.performClick
import io.nekohasekai.sfa.Application
import io.nekohasekai.sfa.account.AccountApi
import io.nekohasekai.sfa.account.AccountSecureStore
import io.nekohasekai.sfa.compose.screen.settings.installRecoveredSubscription
import io.nekohasekai.sfa.compose.screen.settings.installedApps
import io.nekohasekai.sfa.compose.screen.settings.subscriptionPageUri
import io.nekohasekai.sfa.constant.Status
import io.nekohasekai.sfa.database.Profile
import io.nekohasekai.sfa.database.ProfileManager
import io.nekohasekai.sfa.database.Settings
import io.nekohasekai.sfa.database.TypedProfile
import io.nekohasekai.sfa.start.AppHarness
import io.nekohasekai.sfa.start.appComposeRule
import java.io.File
import java.time.Instant
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    @get:Rule
    val compose = appComposeRule()

    /**
     * Opens the Параметры tab and waits for the Подписка card, so that clicks made by the caller
     * land on the settings screen and not on the previous one.
     */
    private fun settings(): AppHarness {
        val app = AppHarness(compose).launchSignedIn()
        app.click("Параметры")
        app.waitFor("Подписка")
        return app
    }

    @Test
    fun subscriptionCardChecksStatusOnReturnAndOpensLinks() {
        val app = settings()
        val application = shadowOf(Application.application)
        // With checkActivities(true), Robolectric throws when no activity resolves the intent, so
        // the Telegram button takes its failure path and shows the error text; turning it off at
        // 50 lets the next intent be recorded instead.
        application.checkActivities(true)
        app.click("Открыть Telegram-бота")
        app.waitFor("Не удалось открыть Telegram-бота")
        application.checkActivities(false)
        app.click("Открыть подписку / продлить")
        val token = app.panel.accountOf(AppHarness.ANDROID_ID)!!.subscriptionToken
        // The expected link is the panel's base URL with the account's subscription token as its
        // only path segment.
        assertEquals("https://127.0.0.1:${app.panel.port}/$token", application.nextStartedActivity.data.toString())

        // The expected text names 6 March for 22:00 UTC on 5 March, so this check depends on the
        // day the screen derives from that instant.
        app.panel.markPaid(app.panel.accountOf(AppHarness.ANDROID_ID)!!.id, Instant.parse("2031-03-05T22:00:00Z"))
        // Pausing and resuming the activity is what triggers the status check on return.
        app.controller.pause().resume()
        app.waitFor("Подписка активна до 6 марта 2031")
        // Polls for up to 10 s until the single profile's config file holds the refreshed content;
        // check throws IllegalStateException once the deadline passes.
        val deadline = System.currentTimeMillis() + 10_000
        while (!File(ProfileManager.list().single().typed.path).readText().contains("Германия")) {
            check(System.currentTimeMillis() < deadline)
            app.idle()
        }
        app.click("НАЗАД")
        app.waitFor("Подключить")
    }

    @Test
    fun subscriptionPageKeepsOnlyTheToken() {
        // Scheme and host are kept while the query and fragment are dropped, so /sub/abc?x=1#f
        // becomes /abc; a non-https scheme, an empty path or an empty host each give null.
        assertEquals("https://h.example/abc", subscriptionPageUri("https://h.example/sub/abc?x=1#f").toString())
        assertNull(subscriptionPageUri("ftp://h.example/abc"))
        assertNull(subscriptionPageUri("https://h.example/"))
        assertNull(subscriptionPageUri("https:///abc"))
    }

    @Test
    fun bindEmailThenLogInToAnotherAccount() {
        val app = AppHarness(compose).launchSignedIn()
        // An address the server has not confirmed still needs binding.
        AccountSecureStore.save(app.activity, AccountSecureStore.load(app.activity)!!.copy(email = "me@example.com"))
        app.click("Параметры")
        app.click("Привязать почту")
        app.type("Электронная почта", "me@example.com")
        app.click("Отправить код")
        // The code is read lazily from the panel's mailbox, so it exists only after Отправить код
        // has run.
        app.type("Код из письма") { app.panel.mailbox.getValue("me@example.com") }
        app.click("Подтвердить почту")
        app.waitFor("✓ Почта подтверждена")

        app.accountElsewhere("other@example.com")
        app.click("Войти через почту и код")
        app.type("Электронная почта", "other@example.com")
        app.click("Отправить код")
        app.type("Код из письма") { app.panel.mailbox.getValue("other@example.com") }
        app.click("Войти в другой аккаунт")
        app.waitFor("Вход выполнен")
        // Logging in leaves exactly one profile: it points at the stored subscription URL and is
        // the selected one.
        val profile = ProfileManager.list().single()
        assertEquals(AccountSecureStore.load(app.activity)!!.subscriptionUrl, profile.typed.remoteURL)
        assertEquals(profile.id, Settings.selectedProfile)

        // Back in the app, the status check runs for the account now stored, not the one shown before.
        app.panel.markPaid("elsewhere-other@example.com", Instant.parse("2031-03-05T22:00:00Z"))
        app.controller.pause().resume()
        app.waitFor("Подписка активна до 6 марта 2031")
        // The resume check must not replace the credentials that the login stored.
        assertEquals(profile.typed.remoteURL, AccountSecureStore.load(app.activity)!!.subscriptionUrl)
    }

    /**
     * Creates a remote profile whose config file is named after the URL's hash code and holds {}
     * so that its path exists; hashCode may be negative, which only adds a minus sign to the name.
     */
    private fun remote(url: String) = ProfileManager.create(
        Profile(name = url, typed = TypedProfile().apply {
            type = TypedProfile.Type.Remote
            remoteURL = url
            path = File(Application.application.filesDir, "${url.hashCode()}.json").apply { writeText("{}") }.path
        }),
    )

    @Test
    fun recoveredSubscriptionOverwritesRepointsOrCreates() {
        val app = settings()
        val context = app.activity
        // One AccountApi.me result serves all three cases below, so each case differs only in
        // which profiles exist and which URL is passed.
        val result = runBlocking { AccountApi.me(AccountSecureStore.load(context)!!.sessionToken!!) }
        val own = ProfileManager.list().single()
        val old = remote("https://old.example/sub/1")
        // With the account's own profile present, the profile at the old URL is removed and only
        // the own one remains.
        runBlocking { installRecoveredSubscription(context, old.typed.remoteURL, result, Status.Stopped) }
        assertEquals(listOf(own.id), ProfileManager.list().map { it.id })

        ProfileManager.delete(own)
        val repointed = remote("https://old.example/sub/2")
        // Without its own profile, the profile at the old URL keeps its id and is repointed to the
        // account's subscription URL.
        runBlocking { installRecoveredSubscription(context, repointed.typed.remoteURL, result, Status.Stopped) }
        assertEquals(result.subscriptionUrl, ProfileManager.list().single { it.id == repointed.id }.typed.remoteURL)

        ProfileManager.delete(repointed)
        // With no profile and no URL, a new Моя подписка profile is created and selected, and its
        // config is written to disk.
        runBlocking { installRecoveredSubscription(context, null, result, Status.Stopped) }
        val created = ProfileManager.list().single()
        assertEquals("Моя подписка", created.name)
        assertEquals(created.id, Settings.selectedProfile)
        assertTrue(File(created.typed.path).readText().contains("selector"))
    }

    @Test
    fun appRoutingSavesIncludeListAndBackAppliesChanges() {
        val app = settings()
        // In this test environment the list is exactly these three apps, in this order.
        assertEquals(listOf("Telegram", "Браузер", "Карты"), installedApps(app.activity).map { it.name })
        app.click("НАЗАД")
        app.click("Приложения")
        app.type("Поиск", "tele")
        app.waitFor("org.telegram.messenger")
        // The search tele leaves a single toggleable row.
        assertEquals(1, compose.onAllNodes(isToggleable()).fetchSemanticsNodes().size)
        compose.onAllNodes(isToggleable())[0].performClick()
        app.click("Сохранить выбор")
        app.waitFor("Список сохранён")
        assertEquals(setOf("org.telegram.messenger"), Settings.perAppProxyList)

        app.back()
        // The second half runs with the tunnel up, so a change to the list must be applied to the
        // running VPN.
        app.click("Подключить")
        app.waitFor("VPN подключён")
        app.click("Приложения")
        app.type("Поиск", "")
        app.waitFor("Карты")
        // The second toggle adds a second package, as the size check at 162 expects.
        compose.onAllNodes(isToggleable())[1].performClick()
        app.waitFor("Применить и переподключить VPN")
        app.back()
        // Отключить shows that the VPN is still connected after the reload.
        app.waitFor("Отключить")
        // Back leaves only after the list is saved and the running tunnel reloaded.
        assertEquals(2, Settings.perAppProxyList.size)
        app.click("Отключить")
        app.waitFor("VPN отключён")
    }
}
