// Stand-in for the account panel (the server AccountApi talks to, and the subscription link it
// hands out): a small working HTTPS server on 127.0.0.1 with accounts by Android ID, session
// tokens, e-mail codes kept in a mailbox a run can read, the node catalog, and the subscription
// config, sent only to the account's own hardware id. Accounts are unpaid; only a test's own
// call to markPaid changes that.
package standin

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.security.KeyStore
import java.security.MessageDigest
import java.security.SecureRandom
import java.time.Instant
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import kotlin.concurrent.thread
import org.json.JSONArray
import org.json.JSONObject

class AccountPanelStandIn {
    class Account(val id: String) {
        val androidIds = mutableSetOf<String>()
        val subscriptionToken = UUID.randomUUID().toString().replace("-", "")
        var email: String? = null
        var emailVerified = false
        var paidUntil: Instant? = null
    }

    private class Node(val flag: String, val country: String, val type: String, val open: Boolean, val premium: Boolean)

    private val nodes = listOf(
        Node("🇯🇵", "Япония", "vless", open = true, premium = false),
        Node("🇯🇵", "Япония", "hysteria2", open = true, premium = false),
        Node("🇩🇪", "Германия", "vless", open = false, premium = true),
        Node("🇩🇪", "Германия", "hysteria2", open = true, premium = true),
        Node("🇺🇸", "США", "vless", open = true, premium = true),
    )
    private val catalogOnly = listOf("🇬🇧" to "Великобритания")

    val accounts = ConcurrentHashMap<String, Account>()
    private val sessions = ConcurrentHashMap<String, Account>()

    // The last code sent to each address, as the address's inbox would show it.
    val mailbox = ConcurrentHashMap<String, String>()
    @Volatile
    var lastCode: String? = null
        private set
    private val pendingVerification = ConcurrentHashMap<String, Pair<Account, String>>()
    private val random = SecureRandom()
    private val listeners = mutableListOf<ServerSocket>()
    private val nodePorts = mutableMapOf<Node, Int>()
    private var server: HttpsServer? = null
    var port = 0
        private set

    val sslContext: SSLContext = SSLContext.getInstance("TLS").apply {
        val store = KeyStore.getInstance("PKCS12")
        AccountPanelStandIn::class.java.getResourceAsStream("/standin/panel.p12")!!.use { store.load(it, PASSWORD) }
        val keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(store, PASSWORD) }
        val trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply { init(store) }
        init(keys.keyManagers, trust.trustManagers, null)
    }

    val baseUrl get() = "https://127.0.0.1:$port/app-api"

    // Open nodes answer TCP connects on loopback; a closed node's port is taken and released, so
    // nothing listens there.
    fun start(): AccountPanelStandIn {
        if (nodePorts.isEmpty()) {
            nodes.forEach { node ->
                val socket = ServerSocket(0, 50, InetAddress.getLoopbackAddress())
                nodePorts[node] = socket.localPort
                if (node.open) {
                    listeners += socket
                    thread(isDaemon = true) { while (!socket.isClosed) runCatching { socket.accept().close() } }
                } else {
                    socket.close()
                }
            }
        }
        val https = HttpsServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        https.httpsConfigurator = HttpsConfigurator(sslContext)
        https.createContext("/") { exchange -> handle(exchange) }
        https.start()
        server = https
        port = https.address.port
        return this
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    fun markPaid(accountId: String, until: Instant) {
        accounts.getValue(accountId).paidUntil = until
    }

    fun accountOf(androidId: String): Account? = accounts.values.firstOrNull { androidId in it.androidIds }

    private fun code() = (100000 + random.nextInt(900000)).toString().also { lastCode = it }

    private class Reply(val status: Int, val body: String) : Exception()

    private fun fail(status: Int, message: String): Nothing = throw Reply(status, JSONObject().put("error", message).toString())

    private fun handle(exchange: HttpExchange) {
        val reply = try {
            val path = exchange.requestURI.path
            val body = exchange.requestBody.bufferedReader().readText().let { if (it.isBlank()) JSONObject() else JSONObject(it) }
            if (path.startsWith("/sub/")) {
                Reply(200, subscription(path.removePrefix("/sub/"), exchange.requestHeaders.getFirst("x-hwid")))
            } else {
                Reply(200, api(path.removePrefix("/app-api"), body, exchange.requestHeaders.getFirst("Authorization")).toString())
            }
        } catch (reply: Reply) {
            reply
        } catch (e: Exception) {
            Reply(400, JSONObject().put("error", "Некорректный запрос").toString())
        }
        val bytes = reply.body.toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(reply.status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun session(authorization: String?): Account =
        sessions[authorization?.removePrefix("Bearer ")] ?: fail(401, "Сессия недействительна")

    private fun androidId(body: JSONObject): String =
        body.optString("androidId").takeIf { it.matches(Regex("[0-9a-f]{16,64}")) } ?: fail(400, "Некорректный Android ID")

    private fun api(path: String, body: JSONObject, authorization: String?): JSONObject = when (path) {
        "/v1/activate" -> {
            val androidId = androidId(body)
            reply(accountOf(androidId) ?: Account(UUID.randomUUID().toString()).also {
                it.androidIds += androidId
                accounts[it.id] = it
            })
        }
        "/v1/device/bind" -> session(authorization).also { it.androidIds += androidId(body) }.let(::reply)
        "/v1/me" -> reply(session(authorization))
        "/v1/node-catalog" -> {
            session(authorization)
            val hosts = nodes.map { JSONObject().put("remark", "${it.flag} ${it.country}").put("address", "127.0.0.1").put("port", nodePorts.getValue(it)) } +
                catalogOnly.map { JSONObject().put("remark", "${it.first} ${it.second}").put("address", "127.0.0.1").put("port", nodePorts.values.first()) }
            JSONObject().put("hosts", JSONArray(hosts))
        }
        "/v1/recovery/email/request" -> {
            val email = body.optString("email").trim().lowercase()
            if (accounts.values.any { it.emailVerified && it.email == email }) mailbox[email] = code()
            JSONObject()
        }
        "/v1/recovery/email/confirm" -> {
            val email = body.optString("email").trim().lowercase()
            val androidId = androidId(body)
            val account = accounts.values.firstOrNull { it.emailVerified && it.email == email }
            if (account == null || mailbox[email] == null || mailbox[email] != body.optString("code")) fail(400, "Неверный или устаревший код")
            mailbox.remove(email)
            accounts.values.forEach { it.androidIds -= androidId }
            account.androidIds += androidId
            reply(account)
        }
        "/v1/email/verification/start" -> {
            val account = session(authorization)
            val email = body.optString("email").trim().lowercase()
            if (!email.contains("@")) fail(400, "Некорректный адрес почты")
            val code = code()
            pendingVerification[email] = account to code
            mailbox[email] = code
            JSONObject()
        }
        "/v1/email/verification/confirm" -> {
            val account = session(authorization)
            val email = body.optString("email").trim().lowercase()
            val pending = pendingVerification[email]
            if (pending == null || pending.first !== account || pending.second != body.optString("code")) fail(400, "Неверный или устаревший код")
            pendingVerification.remove(email)
            mailbox.remove(email)
            account.email = email
            account.emailVerified = true
            JSONObject().put("email", email).put("emailVerified", true)
        }
        else -> fail(404, "Not found")
    }

    private fun reply(account: Account): JSONObject {
        val token = UUID.randomUUID().toString()
        sessions[token] = account
        val paid = account.paidUntil?.isAfter(Instant.now()) == true
        return JSONObject()
            .put("sessionToken", token)
            .put("subscriptionUrl", "https://127.0.0.1:$port/sub/${account.subscriptionToken}")
            .put("accountId", account.id)
            .put("email", account.email ?: JSONObject.NULL)
            .put("emailVerified", account.emailVerified)
            .put("paidUntil", account.paidUntil?.toString() ?: JSONObject.NULL)
            .put("paid", paid)
    }

    // A paid account gets every node, an unpaid one only those outside premium countries.
    private fun subscription(token: String, hwid: String?): String {
        val account = accounts.values.firstOrNull { it.subscriptionToken == token } ?: fail(404, "Подписка не найдена")
        if (account.androidIds.none { hardwareId(it) == hwid }) fail(403, "Устройство не привязано к подписке")
        val paid = account.paidUntil?.isAfter(Instant.now()) == true
        val served = nodes.filter { paid || !it.premium }
        val outbounds = served.map { node ->
            JSONObject().put("type", node.type).put("tag", "${node.flag} ${node.country} ${node.type}")
                .put("server", "127.0.0.1").put("server_port", nodePorts.getValue(node))
        }
        val tags = outbounds.map { it.getString("tag") }
        val selector = JSONObject().put("type", "selector").put("tag", "proxy").put("outbounds", JSONArray(tags)).put("default", tags.first())
        return JSONObject().put("outbounds", JSONArray(listOf(selector) + outbounds + JSONObject().put("type", "direct").put("tag", "direct"))).toString(2)
    }

    companion object {
        private val PASSWORD = "standin".toCharArray()

        fun hardwareId(androidId: String): String =
            MessageDigest.getInstance("SHA-256").digest("yastreb-vpn:$androidId".toByteArray())
                .joinToString("") { "%02x".format(it) }
    }
}
