/*
 * Launches the app on a fresh Robolectric phone and checks that the first screen shows the app
 * name and both account choices. waitFor throws when a text never appears.
 */
package io.nekohasekai.sfa

import io.nekohasekai.sfa.start.AppHarness
import io.nekohasekai.sfa.start.appComposeRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @get:Rule
    val compose = appComposeRule()

    @Test
    fun freshPhoneShowsAccountSetup() {
        val app = AppHarness(compose).launch()
        app.waitFor("Example App")
        app.waitFor("Продолжить")
        app.waitFor("Восстановить аккаунт")
    }
}
