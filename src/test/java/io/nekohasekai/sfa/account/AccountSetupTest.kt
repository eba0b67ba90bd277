/*
 * Drives the account flows end to end through AppHarness and the account panel: creating an
 * account with Продолжить, restoring one by an e-mail code, and resuming an unfinished setup. Each
 * test then checks what setup leaves behind: exactly one selected profile, its config file, the
 * per-app proxy settings and the stored credentials.
 */
package io.nekohasekai.sfa.account

import io.nekohasekai.sfa.Application
import io.nekohasekai.sfa.database.ProfileManager
import io.nekohasekai.sfa.database.Settings
import io.nekohasekai.sfa.start.AppHarness
import io.nekohasekai.sfa.start.appComposeRule
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AccountSetupTest {
    @get:Rule
    val compose = appComposeRule()

    @Test
    fun continueCreatesAccountAndInstallsSubscription() {
        val app = AppHarness(compose).launch()
        app.click("Продолжить")
        app.waitFor("Подключить")
        // single() fails when setup made no profile or more than one.
        val profile = ProfileManager.list().single()
        assertEquals("Моя подписка", profile.name)
        assertEquals(profile.id, Settings.selectedProfile)
        // The downloaded config holds a selector outbound.
        assertTrue(File(profile.typed.path).readText().contains("\"selector\""))
        // Setup turns per-app proxy on in include mode.
        assertTrue(Settings.perAppProxyEnabled && Settings.perAppProxyMode == Settings.PER_APP_PROXY_INCLUDE)
        val stored = AccountSecureStore.load(Application.application)!!
        assertTrue(stored.setupComplete)
        // The stored credentials and the profile point at the same subscription URL.
        assertEquals(stored.subscriptionUrl, profile.typed.remoteURL)
        // After a restart the main screen comes back without going through setup again.
        app.restart()
        app.waitFor("Подключить")
    }

    @Test
    fun restoreByEmailInstallsTheOtherPhonesAccount() {
        val app = AppHarness(compose).launch()
        // The panel now holds an account bound to another ANDROID_ID, with this e-mail confirmed.
        app.accountElsewhere("me@example.com")
        app.click("Восстановить аккаунт")
        app.type("Email", "me@example.com")
        app.click("Отправить код на почту")
        // The code is read only when the field shows, that is after the mailbox has received it.
        app.type("Код из письма") { app.panel.mailbox.getValue("me@example.com") }
        app.click("Войти и загрузить серверы")
        app.waitFor("Подключить")
        // This phone's ANDROID_ID now belongs to the restored account.
        assertEquals("elsewhere-me@example.com", app.panel.accountOf(AppHarness.ANDROID_ID)!!.id)
        assertEquals(1, ProfileManager.list().size)
    }

    @Test
    fun unfinishedSetupResumesThroughBindAndShowsServerErrors() {
        val app = AppHarness(compose).launchSignedIn()
        val context = Application.application
        val stored = AccountSecureStore.load(context)!!
        // The next three steps mark setup unfinished, unbind the phone on the panel and stop the
        // panel, so the resume after restart fails and offers Повторить.
        AccountSecureStore.save(context, stored.copy(setupComplete = false))
        app.panel.accounts.values.single().androidIds.clear()
        app.panel.stop()
        app.restart()
        app.waitFor("Повторить")
        app.panel.start()
        // With the panel back, the retry binds the phone again and finishes setup without adding a
        // second profile.
        app.click("Повторить")
        app.waitFor("Подключить")
        assertEquals(setOf(AppHarness.ANDROID_ID), app.panel.accounts.values.single().androidIds)
        assertEquals(1, ProfileManager.list().size)

        // A revoked token makes the resumed setup show the session error.
        AccountSecureStore.save(context, stored.copy(sessionToken = "revoked", setupComplete = false))
        app.restart()
        app.waitFor("Сессия недействительна")
    }
}
