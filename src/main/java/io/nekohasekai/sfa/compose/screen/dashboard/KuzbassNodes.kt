package io.nekohasekai.sfa.compose.screen.dashboard

import android.content.Context
import android.net.Network
import io.nekohasekai.sfa.Application
import io.nekohasekai.sfa.account.AccountApi
import io.nekohasekai.sfa.account.AccountSecureStore
import io.nekohasekai.sfa.compose.screen.dashboard.groups.GroupsViewModel
import io.nekohasekai.sfa.database.ProfileManager
import io.nekohasekai.sfa.database.Settings
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Socket
import java.security.MessageDigest
import java.util.Locale
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

private const val PROBE_TIMEOUT_MS = 2_000

// A tag or remark starts with the country's flag: two regional indicator letters.
private fun flagCountry(text: String): Pair<String, String>? {
    val points = text.trim().codePoints().limit(2).toArray()
    if (points.size < 2 || points.any { it !in 0x1F1E6..0x1F1FF }) return null
    val key = points.map { 'A' + (it - 0x1F1E6) }.joinToString("")
    return key to String(points, 0, 2)
}

private fun countryName(key: String): String = Locale("", key).getDisplayCountry(Locale("ru"))

// The selected profile's selector and its vless and hysteria2 nodes grouped by the flag in their
// tags, joined with the account's node catalog: catalog hosts add probe endpoints, and countries
// that only the catalog lists come without nodes (locked when premium).
internal suspend fun loadNodeConfig(context: Context): NodeConfig = withContext(Dispatchers.IO) {
    val profile = ProfileManager.get(Settings.selectedProfile) ?: error("Профиль не выбран")
    val content = File(profile.typed.path).readText()
    val outbounds = JSONObject(content).getJSONArray("outbounds")
    val all = (0 until outbounds.length()).map { outbounds.getJSONObject(it) }
    val selector = all.firstOrNull { it.optString("type") == "selector" } ?: error("В подписке нет селектора")
    val members = selector.getJSONArray("outbounds").let { array -> (0 until array.length()).map { array.getString(it) } }
    val nodes = all.filter { it.optString("type") in listOf("vless", "hysteria2") && it.optString("tag") in members }
        .mapNotNull { outbound ->
            val tag = outbound.getString("tag")
            val (key, flag) = flagCountry(tag) ?: return@mapNotNull null
            KuzbassNode(tag, outbound.getString("type"), key, countryName(key), flag, outbound.optString("server"), outbound.optInt("server_port"))
        }
    var catalogWarning: String? = null
    val catalog = runCatching {
        val token = AccountSecureStore.load(context)?.sessionToken ?: return@runCatching emptyList()
        AccountApi.nodeCatalog(token)
    }.getOrElse {
        catalogWarning = it.message ?: "Не удалось загрузить список стран"
        emptyList()
    }
    // Country key, flag and endpoint of each catalog host.
    val catalogHosts = catalog.mapNotNull { host ->
        flagCountry(host.remark)?.let { (key, flag) -> Triple(key, flag, ProbeEndpoint(host.address, host.port)) }
    }
    val keys = (nodes.map { it.countryKey } + catalogHosts.map { it.first }).distinct()
    val countries = keys.map { key ->
        val countryNodes = nodes.filter { it.countryKey == key }
        val hosts = catalogHosts.filter { it.first == key }
        KuzbassCountry(
            key = key,
            name = countryName(key),
            flag = countryNodes.firstOrNull()?.flag ?: hosts.first().second,
            nodes = countryNodes,
            catalogEndpoints = hosts.map { it.third },
        )
    }
    val digest = MessageDigest.getInstance("SHA-256").digest(content.toByteArray())
    NodeConfig(
        selectorTag = selector.getString("tag"),
        countries = countries,
        defaultTag = selector.optString("default").ifBlank { members.first() },
        profileCacheKey = "${profile.id}:" + digest.joinToString("") { "%02x".format(it) },
        catalogWarning = catalogWarning,
    )
}

// The best connect time over the country's node and catalog endpoints, or null when none answers.
suspend fun probeCountryLatency(country: KuzbassCountry): Int? = coroutineScope {
    (country.nodes.map { ProbeEndpoint(it.server, it.port) } + country.catalogEndpoints)
        .distinct()
        .map { async { probeEndpointLatencyFor(it) } }
        .awaitAll()
        .filterNotNull()
        .minOrNull()
        ?.toInt()
}

// A timed TCP connect to each resolved address, IPv4 first, through a network with internet first.
@Suppress("DEPRECATION")
suspend fun probeEndpointLatency(endpoint: ProbeEndpoint): Long? = withContext(Dispatchers.IO) {
    val addresses = runCatching { InetAddress.getAllByName(endpoint.server).sortedWith(Ipv4FirstComparator()) }
        .getOrDefault(emptyList())
    val connectivity = Application.connectivity
    val network: Network? = connectivity.allNetworks.sortedWith(InternetFirstComparator(connectivity)).firstOrNull()
    addresses.mapNotNull { address ->
        runCatching {
            val socket = runCatching { network?.socketFactory?.createSocket() }.getOrNull() ?: Socket()
            socket.use {
                val begin = System.nanoTime()
                it.connect(InetSocketAddress(address, endpoint.port), PROBE_TIMEOUT_MS)
                ((System.nanoTime() - begin) / 1_000_000).coerceAtLeast(1)
            }
        }.getOrNull()
    }.minOrNull()
}

private fun snapshots(context: Context) = context.getSharedPreferences("availability", Context.MODE_PRIVATE)

// Kept per profile content, so a changed subscription never shows another config's delays.
internal suspend fun saveAvailabilitySnapshot(context: Context, current: NodeConfig, found: LinkedHashMap<String, Int>) {
    withContext(Dispatchers.IO) {
        snapshots(context).edit().putString(current.profileCacheKey, JSONObject(found as Map<*, *>).toString()).commit()
    }
}

internal fun loadAvailabilitySnapshot(context: Context, current: NodeConfig): Map<String, Int> {
    val json = snapshots(context).getString(current.profileCacheKey, null) ?: return emptyMap()
    return JSONObject(json).let { obj -> obj.keys().asSequence().associateWith { obj.getInt(it) } }
}

suspend fun saveSelectedNode(context: Context, tag: String) {
    withContext(Dispatchers.IO) {
        context.getSharedPreferences("dashboard", Context.MODE_PRIVATE).edit().putString("selected_node", tag).commit()
    }
}

internal fun loadSelectedNode(context: Context): String? =
    context.getSharedPreferences("dashboard", Context.MODE_PRIVATE).getString("selected_node", null)

// Selects the country's primary node; while the tunnel runs the selector switches at once, and
// when the primary protocol does not answer the country's hysteria2 node takes its place.
internal fun selectCountry(
    scope: CoroutineScope,
    busy: MutableState<Boolean>,
    error: MutableState<String?>,
    protocolConnectionFailed: MutableState<Boolean>,
    running: Boolean,
    groupsViewModel: GroupsViewModel,
    context: Context,
    config: MutableState<NodeConfig?>,
    selected: MutableState<String?>,
    fallbackCheckCountry: MutableState<KuzbassCountry?>,
    country: KuzbassCountry,
) {
    val current = config.value ?: return
    if (busy.value) return
    scope.launch {
        busy.value = true
        error.value = null
        protocolConnectionFailed.value = false
        suspend fun choose(node: KuzbassNode) {
            selected.value = node.tag
            withContext(Dispatchers.IO, SelectedNodeSaver(context, node))
            if (running) groupsViewModel.selectOutbound(current.selectorTag, node.tag)
        }
        try {
            val node = country.primary
            if (running) fallbackCheckCountry.value = country
            val before = System.currentTimeMillis()
            choose(node)
            if (running) {
                groupsViewModel.urlTest(current.selectorTag)
                if (!isOutboundTestedSince(groupsViewModel.uiState.value, current.selectorTag, node.tag, before)) {
                    val hysteria = country.hysteria
                    if (hysteria != null && hysteria != node) {
                        choose(hysteria)
                    } else {
                        protocolConnectionFailed.value = true
                    }
                }
            }
        } catch (e: Exception) {
            error.value = e.message ?: "Не удалось выбрать страну"
        } finally {
            fallbackCheckCountry.value = null
            busy.value = false
        }
    }
}
