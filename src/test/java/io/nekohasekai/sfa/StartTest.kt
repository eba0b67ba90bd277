package io.nekohasekai.sfa

import androidx.compose.ui.test.junit4.createComposeRule
import io.nekohasekai.sfa.start.AppHarness
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun freshPhoneShowsAccountSetup() {
        val app = AppHarness(compose).launch()
        app.waitFor("Example App")
        app.waitFor("Продолжить")
        app.waitFor("Восстановить аккаунт")
    }
}
