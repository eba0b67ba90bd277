package io.nekohasekai.sfa.start

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.os.Looper
import android.provider.Settings
import androidx.activity.compose.composeContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asSkiaBitmap
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.ComposeContentTestRule
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.dp
import javax.net.ssl.HttpsURLConnection
import kotlinx.coroutines.test.StandardTestDispatcher
import standin.AccountPanelStandIn
import standin.AndroidKeyStoreStandIn
import io.nekohasekai.sfa.compose.MainActivity
import java.io.File
import org.jetbrains.skia.EncodedImageFormat
import org.jetbrains.skia.Image
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

// The rule for the start and the tests: effects resume on the UI thread, as on a phone. The default
// rule's unconfined dispatcher resumes them on the worker that ended a withContext, and their state
// writes from there sometimes never reach the screen.
@OptIn(ExperimentalTestApi::class)
fun appComposeRule(): ComposeContentTestRule = createComposeRule(StandardTestDispatcher())

// The phone for the start and the tests: Robolectric runs the app, Compose for desktop draws the
// Activity's content offscreen, and the stand-ins answer for the outside.
class AppHarness(private val compose: ComposeContentTestRule, androidId: String = ANDROID_ID) {
    lateinit var controller: ActivityController<MainActivity>
    private val shown = mutableStateOf<MainActivity?>(null)
    val activity: MainActivity get() = controller.get()
    val panel = AccountPanelStandIn().start()

    init {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, androidId)
        AndroidKeyStoreStandIn.install()
        System.setProperty("account.api.url", panel.baseUrl)
        HttpsURLConnection.setDefaultSSLSocketFactory(panel.sslContext.socketFactory)
        installApps("Telegram" to "org.telegram.messenger", "Браузер" to "org.example.browser", "Карты" to "org.example.maps")
        compose.setContent {
            Box(Modifier.requiredSize(400.dp, 760.dp).testTag(SCREEN)) {
                // A new Activity starts a new composition, as it gets a new window on the phone.
                key(shown.value) { shown.value?.composeContent()?.invoke() }
            }
        }
    }

    // Opens the app as the launcher does; again after restart, in the same process.
    fun launch(): AppHarness {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        shown.value = activity
        idle()
        return this
    }

    // Launched, with an account created through "Продолжить" and its main screen shown.
    fun launchSignedIn(): AppHarness {
        launch()
        click("Продолжить")
        waitFor("Подключить")
        return this
    }

    fun restart() {
        controller.pause().stop().destroy()
        launch()
    }

    // Launchable apps on the phone, for app routing.
    fun installApps(vararg apps: Pair<String, String>) {
        val packageManager = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        apps.forEach { (label, packageName) ->
            val info = ApplicationInfo().apply {
                this.packageName = packageName
                nonLocalizedLabel = label
                flags = ApplicationInfo.FLAG_INSTALLED
            }
            packageManager.installPackage(PackageInfo().apply { this.packageName = packageName; applicationInfo = info })
            val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName)
            packageManager.addResolveInfoForIntent(launcher, ResolveInfo().apply {
                activityInfo = ActivityInfo().apply { this.packageName = packageName; name = "$packageName.Main"; applicationInfo = info }
            })
        }
    }

    // An account made on another phone, with its e-mail confirmed.
    fun accountElsewhere(email: String) {
        val account = AccountPanelStandIn.Account("elsewhere-$email")
        account.androidIds += "f0e1d2c3b4a59687"
        account.email = email
        account.emailVerified = true
        panel.accounts[account.id] = account
    }

    // Runs what the main looper and the composition have pending.
    fun idle() {
        shadowOf(Looper.getMainLooper()).idle()
        compose.waitForIdle()
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun waitFor(text: String, timeoutMs: Long = 15_000): SemanticsNodeInteraction {
        val matcher = hasText(text, substring = true)
        val end = System.currentTimeMillis() + timeoutMs
        while (compose.onAllNodes(matcher, useUnmergedTree = true).fetchSemanticsNodes().isEmpty()) {
            check(System.currentTimeMillis() < end) { "\"$text\" did not appear" }
            idle()
            Thread.sleep(20)
        }
        return compose.onAllNodes(matcher, useUnmergedTree = true)[0]
    }

    fun click(text: String) {
        val node = waitFor(text)
        runCatching { node.performScrollTo() }
        compose.onAllNodes(hasText(text, substring = true).and(androidx.compose.ui.test.hasClickAction()))
            .let { if (it.fetchSemanticsNodes().isNotEmpty()) it[0] else switchInRowOf(node) ?: node }
            .performClick()
        idle()
    }

    // For a text that takes no click: the switch in the row that shows it, as a person taps that
    // row's switch.
    private fun switchInRowOf(node: SemanticsNodeInteraction): SemanticsNodeInteraction? {
        val row = node.fetchSemanticsNode().boundsInRoot
        val switches = compose.onAllNodes(isToggleable())
        val index = switches.fetchSemanticsNodes().indexOfFirst { it.boundsInRoot.top < row.bottom && it.boundsInRoot.bottom > row.top }
        return if (index >= 0) switches[index] else null
    }

    fun type(label: String, text: String) = type(label) { text }

    fun type(label: String, text: () -> String) {
        waitFor(label)
        compose.onAllNodes(hasSetTextAction().and(androidx.compose.ui.test.hasAnyDescendant(hasText(label))))
            .let { if (it.fetchSemanticsNodes().isNotEmpty()) it[0] else compose.onAllNodes(hasSetTextAction().and(hasText(label)))[0] }
            .performTextReplacement(text())
        idle()
    }

    fun back() {
        activity.onBackPressed()
        idle()
    }

    // Writes the screen once the app's background work on Dispatchers.IO has ended (or after 10 s),
    // so the shot shows what that work loads, as a person sees it once it is there.
    fun shot(name: String): File {
        val end = System.currentTimeMillis() + 10_000
        do {
            idle()
            val busy = Thread.getAllStackTraces().keys.any { it.name.startsWith("DefaultDispatcher-worker") && it.state == Thread.State.RUNNABLE }
        } while (busy && System.currentTimeMillis() < end)
        idle()
        val image = compose.onNodeWithTag(SCREEN).captureToImage().asSkiaBitmap()
        val file = File("target/screens/$name.png").apply { parentFile.mkdirs() }
        file.writeBytes(Image.makeFromBitmap(image).encodeToData(EncodedImageFormat.PNG)!!.bytes)
        return file
    }

    companion object {
        const val SCREEN = "screen"
        const val ANDROID_ID = "a1b2c3d4e5f60718"
    }
}
