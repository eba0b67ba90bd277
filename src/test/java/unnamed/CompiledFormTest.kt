/*
 * Robolectric tests that call the app's actions and helper classes directly, with plain arguments
 * in place of a running screen. State goes in and comes out through holder boxes: an action writes
 * its result to a box's value, and the test then asserts on that value. The last test runs the
 * email code flow against a local account server started in the test. That server is reached
 * through a system property and the default SSL factory, and waitUntil polls for the results of
 * coroutines launched on Dispatchers.IO.
 */
package unnamed

import android.app.Activity
import android.content.ContextWrapper
import androidx.compose.ui.graphics.ImageBitmap
import io.nekohasekai.sfa.Application
import io.nekohasekai.sfa.account.AccountCredentials
import io.nekohasekai.sfa.account.AccountSecureStore
import io.nekohasekai.sfa.compose.MainActivity
import io.nekohasekai.sfa.compose.screen.settings.AppRoutingRowContent
import io.nekohasekai.sfa.compose.screen.settings.AppSwitchAction
import io.nekohasekai.sfa.compose.screen.settings.ConfirmCodeAction
import io.nekohasekai.sfa.compose.screen.settings.SelectableApp
import io.nekohasekai.sfa.compose.screen.settings.SendCodeAction
import io.nekohasekai.sfa.compose.screen.settings.ToggleAppAction
import io.nekohasekai.sfa.compose.screen.tools.OpenConnectAuthChallengeData
import io.nekohasekai.sfa.compose.screen.tools.OpenConnectStatusViewModel
import io.nekohasekai.sfa.constant.Status
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.AccountPanelStandIn
import standin.AndroidKeyStoreStandIn

@RunWith(RobolectricTestRunner::class)
class CompiledFormTest {
    /**
     * Each call makes a new mutable box through lp3; the actions receive these boxes and write
     * their results to value.
     */
    private fun holder(value: Any?) = lp3(value)

    @Test
    fun dispatchLambdaReachesItsTargets() {
        // With the trailing 9, DispatchLambda navigates only when the route in its second argument
        // differs from the current one in its third, so settings is recorded and dashboard is not.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val routes = mutableListOf<Any?>()
        val navigate: (Any?) -> Any = { routes += it; Unit }
        DispatchLambda(navigate, "settings", "dashboard", activity, 9).invoke()
        DispatchLambda(navigate, "dashboard", "dashboard", activity, 9).invoke()
        assertEquals(listOf("settings"), routes)

        val error = holder("old")
        val viewModel = OpenConnectStatusViewModel()
        val challenge = OpenConnectAuthChallengeData("otp", "код")
        // With the trailing 13, a blank answer sets the error text and stores nothing; a non-blank
        // answer is stored under the challenge's id (otp) and clears the error.
        DispatchLambda(viewModel, " ", challenge, error, 13).invoke()
        assertEquals("Введите код", error.value)
        DispatchLambda(viewModel, "123", challenge, error, 13).invoke()
        assertEquals(mapOf("otp" to "123"), viewModel.answers.value)
        assertNull(error.value)

        val confirmed = mutableListOf<Any?>()
        val visible = holder(true)
        // The confirm callback gets the checked list held in the last box, here [b], and not the
        // full option list [a, b].
        DispatchLambda(listOf("a", "b"), { value: Any? -> confirmed += value; Unit }, { visible.value = false; Unit }, holder(listOf("b"))).invoke()
        assertEquals(listOf(listOf("b")), confirmed)
        val checked = holder(listOf("a"))
        // This call is expected to hide the dialog and clear the checked list; visible is set back
        // to true first so that the change can be seen.
        DispatchLambda({ Unit }, q32(), visible.also { it.value = true }, checked).invoke()
        assertEquals(false, visible.value)
        assertNull(checked.value)
        // Arguments of the wrong types for the 9 branch fail with ClassCastException, so that
        // branch casts its captured values without checking them first.
        assertThrows(ClassCastException::class.java) { DispatchLambda("x", "y", "z", activity, 9).invoke() }
    }

    @Test
    fun listBackedBuilderHeadersRangesAndSpans() {
        // The builder's list alternates names and values, and removeHeader matches names
        // case-insensitively, so both the Accept and the accept pairs go and only X-Id remains.
        val headers = ListBackedBuilder(arrayListOf<Any>("Accept", "a", "X-Id", "1", "accept", "b"))
        headers.removeHeader("ACCEPT")
        assertEquals(listOf("X-Id", "1"), headers.buildHeaders().a.toList())

        // The two ranges share only the bound 5, which is accepted; the expected order puts 1
        // before 2 although 2 was added first.
        val touching = ListBackedBuilder(4).apply { addRange(h24(5, 9, true), 2); addRange(h24(1, 5, true), 1) }
        assertEquals(listOf<Any>(1.toShort(), 2.toShort()), touching.buildMap().b)
        val overlapping = ListBackedBuilder(4).apply { addRange(h24(1, 6, true), 1); addRange(h24(5, 9, true), 2) }
        // Overlap is detected only when buildMap runs, not when addRange is called, while the
        // empty range 3 to 3 is rejected at once at 245.
        assertThrows(IllegalArgumentException::class.java) { overlapping.buildMap() }
        assertThrows(IllegalArgumentException::class.java) { ListBackedBuilder(4).addRange(h24(3, 3, true), 1) }
        assertThrows(NullPointerException::class.java) { ListBackedBuilder(4).addObject(null) }

        fun line(vararg columns: Int) = columns.map { iv4.d(it, 5L) }.toMutableList<Any>()
        val spans = ListBackedBuilder(arrayListOf<Any>(line(0, 3, 8, 12)))
        spans.a(yb0(0, 4), yb0(0, 10))
        assertEquals(listOf(0, 3, 6), (spans.segments[0] as List<*>).map { (it as iv4).a })
        spans.b(yb0(0, 4), yb0(0, 7))
        assertEquals(listOf(0, 3, 9), (spans.segments[0] as List<*>).map { (it as iv4).a })
    }

    @Test
    fun throwHelperMessages() {
        // The message joins both arguments as text: 5 and 3 give 53.
        assertEquals("53", assertThrows(IllegalArgumentException::class.java) { ThrowHelper.throwIllegalArgument(5, 3) }.message)
        assertEquals("at 2)", assertThrows(IllegalArgumentException::class.java) { ThrowHelper.throwIllegalArgumentChar(2, "at ", 41) }.message)
        assertEquals("io", assertThrows(java.io.IOException::class.java) { ThrowHelper.throwIoException("io") }.message)
        val builder = StringBuilder("state ")
        // appendAndThrowState appends to the caller's builder before throwing, so the builder
        // keeps the added text.
        assertThrows(IllegalStateException::class.java) { ThrowHelper.appendAndThrowState(builder, "bad") }
        assertEquals("state bad", builder.toString())
        val reason = IllegalStateException("x")
        // rethrowRuntime wraps the exception as the cause of a RuntimeException.
        assertEquals(reason, assertThrows(RuntimeException::class.java) { ThrowHelper.rethrowRuntime(reason) }.cause)
        assertFalse(ThrowHelper().isEnabled)
    }

    @Test
    fun indicatorSpecEqualityComparesLevels() {
        // Specs that differ in only their second or only their third value are unequal.
        assertNotEquals(IndicatorSpec(1f, 2f, 3f), IndicatorSpec(1f, 2f, 9f))
        assertNotEquals(IndicatorSpec(1f, 2f, 3f), IndicatorSpec(1f, 4f, 3f))
        // rememberSize is expected to return a box of the same class that holder makes.
        assertEquals(holder(null)::class, IndicatorSpec(1f, 2f, 3f).rememberSize(true, null, dx1(), 0)::class)
    }

    @Test
    fun startStopObserverAndHostActivityNavigator() {
        val observer = object : jb3 {}
        val observers = mutableListOf<Any>()
        val source = object : gt2 {}
        // StartStopObserver is expected to leave the list untouched on create, add its observer
        // once however many start events arrive, and remove it on stop.
        StartStopObserver(false, observers, observer).apply {
            g(source, qs2.ON_CREATE)
            assertTrue(observers.isEmpty())
            g(source, qs2.ON_START)
            g(source, qs2.ON_START)
            assertEquals(1, observers.size)
            g(source, qs2.ON_STOP)
            assertTrue(observers.isEmpty())
        }

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Two layers of ContextWrapper are expected to be unwrapped down to the activity, which is
        // then finished; the application context has no activity, so the result is false.
        assertTrue(HostActivityNavigator(ContextWrapper(ContextWrapper(activity))).f())
        assertTrue(activity.isFinishing)
        assertFalse(HostActivityNavigator(Application.application).f())
    }

    @Test
    fun appSwitchActionIsTheOppositeOfToggleAppAction() {
        val app = SelectableApp("Карты", "org.example.maps", ImageBitmap(1, 1))
        val selected = holder(setOf("other"))
        val message = holder("saved")
        // ToggleAppAction with true adds the package and clears the saved message.
        ToggleAppAction(true, app, selected, message).invoke()
        assertEquals(setOf("other", "org.example.maps"), selected.value)
        assertNull(message.value)
        // AppSwitchAction takes the opposite sense: true removes the package and false adds it
        // back.
        AppSwitchAction(app, selected, message).invoke(true)
        assertEquals(setOf("other"), selected.value)
        AppSwitchAction(app, selected, message).invoke(false)
        assertEquals(setOf("other", "org.example.maps"), selected.value)
        // Run only to check that the row content accepts these arguments without throwing.
        AppRoutingRowContent(true, app, selected, message).invoke(object : rg0 {}, dx1(), 0)
    }

    @Test
    fun confirmAndSendCodeThroughTheAccountServer() {
        // Points the account API at the local server and makes the default HTTPS factory use that
        // server's SSL context; both settings are global to the process.
        AndroidKeyStoreStandIn.install()
        val panel = AccountPanelStandIn().start()
        System.setProperty("account.api.url", panel.baseUrl)
        javax.net.ssl.HttpsURLConnection.setDefaultSSLSocketFactory(panel.sslContext.socketFactory)
        val context = Application.application
        val scope = CoroutineScope(Dispatchers.IO)
        val credentials = holder(null)
        val busy = holder(false)
        val error = holder(null)
        val message = holder(null)
        val email = holder("me@example.com")
        val codeSent = holder(false)
        // Without stored credentials nothing is sent.
        SendCodeAction(scope, credentials, busy, error, message, holder(false), email, codeSent).invoke()
        assertFalse(codeSent.value as Boolean)

        // ANDROID_ID is set to the id that activate is called with, so the stored device id and
        // the session belong to the same account.
        android.provider.Settings.Secure.putString(context.contentResolver, android.provider.Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        val session = kotlinx.coroutines.runBlocking { io.nekohasekai.sfa.account.AccountApi.activate("a1b2c3d4e5f60718") }
        credentials.value = AccountCredentials(session.sessionToken, session.subscriptionUrl, setupComplete = true)
        SendCodeAction(scope, credentials, busy, error, message, holder(false), email, codeSent).invoke()
        waitUntil { codeSent.value == true }
        val code = holder("000000")
        val verified = holder(false)
        // Builds a new ConfirmCodeAction for each attempt, with the same boxes, so the second
        // attempt reads the updated code.
        val action = { ConfirmCodeAction(scope, credentials, busy, context, Status.Stopped, error, message, holder(false), email, code, verified, holder(true), codeSent) }
        action().invoke()
        waitUntil { error.value != null }
        // 000000 is rejected by the server, and the error box gets the message shown to the user.
        assertEquals("Неверный или устаревший код", error.value)
        code.value = panel.mailbox.getValue("me@example.com")
        action().invoke()
        // Waits for busy to clear as well as for verified, so that the secure store has been
        // written before it is read.
        waitUntil { busy.value == false && verified.value == true }
        assertEquals(true, AccountSecureStore.load(context)!!.emailVerified)
        panel.stop()
    }

    /**
     * Polls every 10 ms for up to 10 s of monotonic time, and check throws IllegalStateException
     * on timeout.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.nanoTime() + TimeUnit.SECONDS.toNanos(10)
        while (!condition()) {
            check(System.nanoTime() < end)
            Thread.sleep(10)
        }
    }
}
