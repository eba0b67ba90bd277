package io.nekohasekai.sfa.compose

import android.app.Activity
import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.activity.compose.dispatchBackHandlers
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import io.nekohasekai.libbox.BoxService
import io.nekohasekai.libbox.Libbox
import io.nekohasekai.sfa.Application
import io.nekohasekai.sfa.account.AccountSecureStore
import io.nekohasekai.sfa.account.AccountSetupScreen
import io.nekohasekai.sfa.compose.screen.dashboard.DashboardViewModel
import io.nekohasekai.sfa.compose.screen.dashboard.KuzbassDashboardScreen
import io.nekohasekai.sfa.compose.screen.dashboard.groups.GroupsViewModel
import io.nekohasekai.sfa.compose.screen.dashboard.loadSelectedNode
import io.nekohasekai.sfa.compose.screen.settings.KuzbassAppRoutingScreen
import io.nekohasekai.sfa.compose.screen.settings.KuzbassSettingsScreen
import io.nekohasekai.sfa.compose.topbar.LocalScaffoldPadding
import io.nekohasekai.sfa.constant.Status
import io.nekohasekai.sfa.database.ProfileManager
import io.nekohasekai.sfa.database.Settings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainActivity : Activity() {
    val screen = mutableStateOf(ROUTE_DASHBOARD)
    private val setupComplete = mutableStateOf(false)
    val dashboardViewModel = DashboardViewModel()
    val groupsViewModel = GroupsViewModel()
    private val scope = MainScope()
    private var statusJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupComplete.value = AccountSecureStore.load(this)?.setupComplete == true
        setContent { MaterialTheme { Content() } }
        // The tunnel outlives the Activity, as a VPN service does: a new one shows it running.
        service?.let { running ->
            dashboardViewModel.updateServiceStatus(Status.Started)
            scope.launch { groupsViewModel.refresh() }
            watchStatus(running)
        }
    }

    private fun watchStatus(running: BoxService) {
        statusJob = scope.launch {
            while (isActive) {
                dashboardViewModel.updateStatus(running.status())
                delay(1_000)
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (!dispatchBackHandlers()) super.onBackPressed()
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    @Composable
    private fun Content() {
        if (!setupComplete.value) {
            AccountSetupScreen(onSetupComplete = { setupComplete.value = true })
            return
        }
        val status by dashboardViewModel.serviceStatus.collectAsState()
        val toDashboard = { screen.value = ROUTE_DASHBOARD }
        BackHandler(enabled = screen.value != ROUTE_DASHBOARD, onBack = toDashboard)
        Scaffold { padding ->
            CompositionLocalProvider(LocalScaffoldPadding provides padding) {
                when (screen.value) {
                    ROUTE_SETTINGS -> KuzbassSettingsScreen(onBack = toDashboard, status = status)
                    ROUTE_APP_ROUTING -> KuzbassAppRoutingScreen(onBack = toDashboard, status = status)
                    else -> KuzbassDashboardScreen(
                        status = status,
                        errors = dashboardViewModel.errors,
                        groupsViewModel = groupsViewModel,
                        onToggleTunnel = ::toggleTunnel,
                        onOpenSettings = { handleNavigation(navigate, ROUTE_SETTINGS, screen.value, this) },
                        onOpenAppRouting = { handleNavigation(navigate, ROUTE_APP_ROUTING, screen.value, this) },
                    )
                }
            }
        }
    }

    private val navigate: (Any?) -> Any = { route -> screen.value = route as String; Unit }

    // Starts the selected profile on the engine with the node chosen last, or stops the tunnel.
    fun toggleTunnel() {
        scope.launch {
            if (service != null) {
                dashboardViewModel.updateServiceStatus(Status.Stopping)
                statusJob?.cancel()
                service?.close()
                service = null
                dashboardViewModel.updateServiceStatus(Status.Stopped)
                return@launch
            }
            dashboardViewModel.updateServiceStatus(Status.Starting)
            try {
                val started = withContext(Dispatchers.IO) {
                    (application as Application).setupLibbox()
                    // A reload runs the profile selected then, as the tunnel restarts on it.
                    Libbox.newService { (ProfileManager.get(Settings.selectedProfile) ?: error("Профиль не выбран")).typed.path }
                        .also { it.start() }
                }
                service = started
                loadSelectedNode(this@MainActivity)?.let { node ->
                    started.groups().any { started.selectOutbound(it[0] as String, node) }
                }
                groupsViewModel.refresh()
                dashboardViewModel.updateServiceStatus(Status.Started)
                watchStatus(started)
            } catch (e: Exception) {
                dashboardViewModel.sendError(e)
                dashboardViewModel.updateServiceStatus(Status.Stopped)
            }
        }
    }

    companion object {
        private var service: BoxService? = null

        const val ROUTE_DASHBOARD = "dashboard"
        const val ROUTE_SETTINGS = "settings"
        const val ROUTE_APP_ROUTING = "app_routing"

        // Goes to the route unless it is already shown.
        @JvmStatic
        fun handleNavigation(navigate: (Any?) -> Any, route: String, currentRoute: String, activity: MainActivity): Any {
            if (route != currentRoute && !activity.isFinishing) {
                navigate.invoke(route)
            }
            return Unit
        }
    }
}
