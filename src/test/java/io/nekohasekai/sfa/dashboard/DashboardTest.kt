/*
 * Tests the dashboard end to end: country choice with fallback, live profile switching, node
 * config rules, TCP probes, availability snapshots, profile updates and status text. paidApp signs
 * in, marks the account paid for one day on the panel and refreshes the profile, so paid countries
 * load. Tunnel state is read back through a Libbox command client. DashboardViewModel.run runs
 * suspend work on another thread while it pumps the main looper, so anything that work posts to
 * the UI thread can finish.
 */
package io.nekohasekai.sfa.dashboard

import android.os.Looper
import io.nekohasekai.libbox.Libbox
import io.nekohasekai.libbox.StatusMessage
import io.nekohasekai.sfa.Application
import io.nekohasekai.sfa.account.AccountSecureStore
import io.nekohasekai.sfa.bg.UpdateProfileWork
import io.nekohasekai.sfa.compose.screen.dashboard.DashboardViewModel
import io.nekohasekai.sfa.compose.screen.dashboard.NodeConfig
import io.nekohasekai.sfa.compose.screen.dashboard.ProbeEndpoint
import io.nekohasekai.sfa.compose.screen.dashboard.loadAvailabilitySnapshot
import io.nekohasekai.sfa.compose.screen.dashboard.loadNodeConfig
import io.nekohasekai.sfa.compose.screen.dashboard.loadSelectedNode
import io.nekohasekai.sfa.compose.screen.dashboard.probeEndpointLatency
import io.nekohasekai.sfa.compose.screen.dashboard.saveAvailabilitySnapshot
import io.nekohasekai.sfa.constant.Status
import io.nekohasekai.sfa.database.Profile
import io.nekohasekai.sfa.database.ProfileManager
import io.nekohasekai.sfa.database.TypedProfile
import io.nekohasekai.sfa.start.AppHarness
import io.nekohasekai.sfa.start.appComposeRule
import java.io.File
import java.net.ServerSocket
import java.time.Instant
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DashboardTest {
    @get:Rule
    val compose = appComposeRule()

    private fun paidApp(): AppHarness {
        val app = AppHarness(compose).launchSignedIn()
        // 86,400 seconds, so the account is paid until one day from now.
        app.panel.markPaid(app.panel.accountOf(AppHarness.ANDROID_ID)!!.id, Instant.now().plusSeconds(86_400))
        // Reloads the subscription so the profile reflects the paid account.
        runBlocking { UpdateProfileWork.refreshAccountProfile(true) }
        return app
    }

    @Test
    fun chooseCountryConnectAndSwitchLiveWithFallback() {
        val app = paidApp()
        app.restart()
        // After the restart, latencies marked by мс show once probing has run.
        app.waitFor("мс")
        val file = File(ProfileManager.list().single().typed.path)
        // Moves the config aside so the first connect fails and shows the missing file's path; the
        // file is put back before the second attempt.
        val kept = File("${file.path}.kept").also { file.renameTo(it) }
        app.click("Подключить")
        app.waitFor(file.path)
        kept.renameTo(file)
        app.click("Подключить")
        app.waitFor("VPN подключён")
        // Polls until the selector's current choice, read as groups[0][2], equals tag. It fails
        // after 10 seconds, naming the choice it found.
        fun awaitSelected(tag: String) {
            val deadline = System.currentTimeMillis() + 10_000
            while (Libbox.newStandaloneCommandClient().groups[0][2] != tag) {
                check(System.currentTimeMillis() < deadline) { "selector holds ${Libbox.newStandaloneCommandClient().groups[0][2]}" }
                app.idle()
            }
        }
        // Germany's vless node does not answer, so its hysteria2 node takes over.
        app.click("Германия")
        awaitSelected("🇩🇪 Германия hysteria2")
        // The fallback node is also what loadSelectedNode reads back.
        assertEquals("🇩🇪 Германия hysteria2", loadSelectedNode(app.activity))
        app.restart()
        app.waitFor("мс")
        // A profile selected while connected is the one the running tunnel then holds.
        val other = File(file.parentFile, "other.json")
        // A minimal config whose proxy selector holds only the direct outbound "other".
        other.writeText("""{"outbounds":[{"type":"selector","tag":"proxy","outbounds":["other"]},{"type":"direct","tag":"other"}]}""")
        // The profile is selected while the tunnel runs; awaitSelected then confirms the running
        // selector switched to it.
        app.activity.dashboardViewModel.selectProfile(ProfileManager.create(Profile(name = "other", typed = TypedProfile().apply { path = other.path })).id)
        awaitSelected("other")
        app.click("Отключить")
        app.waitFor("VPN отключён")
    }

    @Test
    fun nodeConfigRulesProbesAndSnapshots() {
        val app = paidApp()
        val context = app.activity
        val config = runBlocking { loadNodeConfig(context) }
        // A valid session gives the proxy selector tag and no catalog warning.
        assertEquals("proxy", config.selectorTag)
        assertNull(config.catalogWarning)
        val byKey = config.countries.associateBy { it.key }
        assertEquals(listOf("JP", "DE", "US", "GB"), config.countries.map { it.key })
        // Germany has a vless primary node and a hysteria2 alternative.
        assertEquals("vless", byKey.getValue("DE").primary.protocolType)
        assertEquals("hysteria2", byKey.getValue("DE").hysteria!!.protocolType)
        // JP is not premium. For this paid account GB stays locked and US is open.
        assertFalse(byKey.getValue("JP").premium)
        assertTrue(byKey.getValue("GB").locked)
        assertFalse(byKey.getValue("US").locked)

        // A listening port gives a latency, and a port freed by close gives null.
        val open = ServerSocket(0)
        val closed = ServerSocket(0).apply { close() }
        assertNotNull(runBlocking { probeEndpointLatency(ProbeEndpoint("127.0.0.1", open.localPort)) })
        assertNull(runBlocking { probeEndpointLatency(ProbeEndpoint("127.0.0.1", closed.localPort)) })
        open.close()

        // A snapshot of JP at 12 reads back for the same config, but is empty for another
        // profileCacheKey.
        runBlocking { saveAvailabilitySnapshot(context, config, linkedMapOf("JP" to 12)) }
        assertEquals(mapOf("JP" to 12), loadAvailabilitySnapshot(context, config))
        assertEquals(emptyMap<String, Int>(), loadAvailabilitySnapshot(context, config.copy(profileCacheKey = "other")))

        // With a revoked session, loadNodeConfig still returns a config, and its catalogWarning
        // carries the session error.
        AccountSecureStore.save(context, AccountSecureStore.load(context)!!.copy(sessionToken = "revoked"))
        assertEquals("Сессия недействительна", runBlocking { loadNodeConfig(context) }.catalogWarning)
    }

    private fun DashboardViewModel.run(block: suspend DashboardViewModel.() -> Unit) {
        var done = false
        // Runs block on a new thread and pumps the main looper until the thread sets done, then
        // once more for anything it posted last.
        thread { runBlocking { block() }; done = true }
        while (!done) shadowOf(Looper.getMainLooper()).idle()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun updateProfileWritesOnlyChangesAndReappliesTheRunningProfile() {
        val app = paidApp()
        val profile = ProfileManager.list().single()
        val file = File(profile.typed.path)
        // Runs a Libbox service on the profile's file and counts its reloads.
        val service = Libbox.newService { file.path }.apply { start() }
        val viewModel = DashboardViewModel()
        // With the status set to started, an update may reapply the running profile.
        viewModel.updateServiceStatus(Status.Started)
        shadowOf(Looper.getMainLooper()).idle()
        // The content is unchanged, so the update causes no reload.
        viewModel.run { updateProfile(profile) }
        assertEquals(0, service.reloads)
        // An added space makes the file differ from the subscription. The update then writes the
        // downloaded text back and reloads once.
        file.writeText(file.readText().replace("\"proxy\"", "\"proxy\" "))
        viewModel.run { updateProfile(profile) }
        assertEquals(1, service.reloads)
        assertFalse(file.readText().contains("\"proxy\" "))
        service.close()
        app.idle()
    }

    @Test
    fun statusAndTrafficRules() {
        // Sets up libbox without launching the app.
        Application.application.setupLibbox()
        val viewModel = DashboardViewModel()
        viewModel.updateServiceStatus(Status.Started)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(viewModel.uiState.value.isStatusVisible)
        // The message's fields are set by reflection: uplink 2048 bytes per second and a total of
        // 3 MiB.
        val message = StatusMessage::class.java.getDeclaredConstructor().newInstance()
        listOf("trafficAvailable" to true, "uplink" to 2048L, "uplinkTotal" to 3L * 1024 * 1024).forEach { (name, value) ->
            StatusMessage::class.java.getDeclaredField(name).apply { isAccessible = true }.set(message, value)
        }
        viewModel.updateStatus(message)
        shadowOf(Looper.getMainLooper()).idle()
        val state = viewModel.uiState.value
        assertTrue(state.trafficVisible)
        // 2048 shows as 2.0 KB/s and 3,145,728 as 3.0 MB, so the units step by 1024.
        assertEquals("2.0 KB/s", state.uplinkText)
        assertEquals("3.0 MB", state.uplinkTotal)
        // The uplink history holds 30 points, with the newest last.
        assertEquals(30, state.uplinkHistory.size)
        assertEquals(2048f, state.uplinkHistory.last())
        // Stopping the service hides the status again.
        viewModel.updateServiceStatus(Status.Stopped)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(viewModel.uiState.value.isStatusVisible)
    }
}
