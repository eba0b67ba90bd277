/*
 * Talks to an account HTTP API that exchanges JSON. Each public suspend function builds a payload
 * and calls request, and the account-returning ones pass the reply to parseAccount, which throws
 * unless it finds a session token and an https subscription URL. request runs on the IO dispatcher
 * and opens its connection through physicalNetwork, so these calls prefer a non-VPN network. Any
 * non-2xx status becomes an exception carrying the server's error text. Functions that take a
 * bearer send it as an Authorization header.
 */
package io.nekohasekai.sfa.account

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import io.nekohasekai.sfa.Application
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

object AccountApi {
    /**
     * A getter, so the system property is read again on every request. Trailing slashes are
     * trimmed so paths starting with "/" join without a double slash.
     */
    private val baseUrl get() = System.getProperty("account.api.url", "https://panel.example/app-api").trimEnd('/')

    // Prefers a non-VPN network so control-plane requests bypass the tunnel.
    private val physicalNetwork: Network?
        get() {
            val manager = Application.connectivity
            val active = manager.activeNetwork
            // A non-VPN active network with internet wins outright; otherwise the remaining
            // networks are filtered and ranked.
            if (active != null && manager.isPhysicalInternet(active)) return active
            return manager.allNetworks
                .filter { network -> manager.isPhysicalInternet(network) }
                .sortedWith(
                    compareByDescending<Network> { network ->
                        val capabilities = manager.getNetworkCapabilities(network)
                        // Candidates already passed isPhysicalInternet, so validated networks
                        // (score 2) sort ahead of the rest (score 1). The result is null when no
                        // network qualifies.
                        when {
                            capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) == true -> 2
                            capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true -> 1
                            else -> 0
                        }
                    },
                )
                .firstOrNull()
        }

    /**
     * Returns false when capabilities are unavailable. Otherwise a network needs INTERNET and must
     * not have the VPN transport.
     */
    private fun ConnectivityManager.isPhysicalInternet(network: Network): Boolean {
        val capabilities = getNetworkCapabilities(network) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
            !capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
    }

    private fun openControlPlaneConnection(url: URL): URLConnection {
        // With no qualifying network, the default route is used instead, which may be the tunnel.
        return physicalNetwork?.openConnection(url) ?: url.openConnection()
    }

    suspend fun activate(androidId: String): AccountApiResult {
        val payload = JSONObject().put("androidId", androidId)
        return parseAccount(request(path = "/v1/activate", body = payload))
    }

    suspend fun bindAndroidId(bearer: String, androidId: String): AccountApiResult {
        val payload = JSONObject().put("androidId", androidId)
        return parseAccount(request(path = "/v1/device/bind", body = payload, bearer = bearer))
    }

    suspend fun me(bearer: String): AccountApiResult = parseAccount(request(path = "/v1/me", bearer = bearer))

    /**
     * Entries that are not objects are skipped. An entry is kept only with a non-blank remark and
     * address and a port in 1..65535, so a missing port (defaulting to 0) drops it. A missing
     * hosts array yields an empty list.
     */
    suspend fun nodeCatalog(bearer: String): List<AccountNodeHost> =
        request(path = "/v1/node-catalog", bearer = bearer)
            .optJSONArray("hosts")
            ?.let { array ->
                (0 until array.length()).mapNotNull { index ->
                    val item = array.optJSONObject(index) ?: return@mapNotNull null
                    AccountNodeHost(
                        remark = item.optString("remark").trim(),
                        address = item.optString("address").trim(),
                        port = item.optInt("port", 0),
                    ).takeIf { it.remark.isNotEmpty() && it.address.isNotEmpty() && it.port in 1..65535 }
                }
            }
            .orEmpty()

    /**
     * Returns nothing; success just means request did not throw.
     */
    suspend fun requestEmailRecovery(email: String) {
        val payload = JSONObject().put("email", email.trim())
        request(path = "/v1/recovery/email/request", body = payload)
    }

    suspend fun recoverByEmail(androidId: String, email: String, code: String): AccountApiResult {
        // The code keeps only its digits, so "123 456" is sent as "123456".
        val payload = JSONObject()
            .put("androidId", androidId)
            .put("email", email.trim())
            .put("code", code.filter(Char::isDigit))
        return parseAccount(request(path = "/v1/recovery/email/confirm", body = payload))
    }

    suspend fun startEmailVerification(bearer: String, email: String) {
        val payload = JSONObject().put("email", email.trim())
        request(path = "/v1/email/verification/start", body = payload, bearer = bearer)
    }

    suspend fun confirmEmailVerification(
        bearer: String,
        email: String,
        code: String,
    ): Pair<String, Boolean> {
        val payload = JSONObject()
            .put("email", email.trim())
            .put("code", code.filter(Char::isDigit))
        val result = request(path = "/v1/email/verification/confirm", body = payload, bearer = bearer)
        // Prefers the email echoed by the server and falls back to the trimmed input when that is
        // blank or absent. The Boolean is false when emailVerified is missing.
        return result.optString("email").takeUnless { it.isBlank() }
            .orEmpty()
            .ifBlank { email.trim() } to result.optBoolean("emailVerified")
    }

    /**
     * email and paidUntil are checked with isNull because optString would turn a JSON null into
     * the text "null". Absent, null or blank values become Kotlin null.
     */
    private fun parseAccount(result: JSONObject): AccountApiResult {
        val parsed = AccountApiResult(
            sessionToken = result.optString("sessionToken").takeIf(String::isNotBlank).orEmpty(),
            subscriptionUrl = result.optString("subscriptionUrl").takeIf {
                it.startsWith("https://")
            }.orEmpty(),
            accountId = result.optString("accountId").takeIf(String::isNotBlank).orEmpty(),
            email = result.optString("email").takeIf { result.isNull("email").not() }?.takeIf(String::isNotBlank),
            emailVerified = result.optBoolean("emailVerified"),
            paidUntil = result.optString("paidUntil").takeIf { result.isNull("paidUntil").not() }?.takeIf(String::isNotBlank),
            paid = result.optBoolean("paid"),
        )
        // error throws IllegalStateException, so callers never receive a result missing its token
        // or subscription URL.
        if (parsed.sessionToken.isBlank() || parsed.subscriptionUrl.isBlank()) {
            error("Сервер вернул неполные данные аккаунта")
        }
        return parsed
    }

    private suspend fun request(
        path: String,
        body: JSONObject? = null,
        bearer: String? = null,
    ): JSONObject = withContext(Dispatchers.IO) {
        val connection = openControlPlaneConnection(URL(baseUrl + path)) as HttpURLConnection
        // The presence of a body selects the method: GET without one, POST with one.
        connection.requestMethod = if (body == null) "GET" else "POST"
        connection.connectTimeout = 10_000
        connection.readTimeout = 25_000
        // Redirects are not followed, so a 3xx status lands in the error branch below.
        connection.instanceFollowRedirects = false
        if (body != null) connection.doOutput = true
        connection.setRequestProperty("Accept", "application/json")
        connection.setRequestProperty("Cache-Control", "no-store")
        if (body != null) connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
        if (bearer != null) connection.setRequestProperty("Authorization", "Bearer $bearer")
        try {
            if (body != null) {
                connection.outputStream.use { output -> output.write(body.toString().toByteArray(Charsets.UTF_8)) }
            }
            val code = connection.responseCode
            // errorStream can be null; that case reads as empty text.
            val stream = if (code in 200..299) connection.inputStream else connection.errorStream
            val text = stream?.bufferedReader(Charsets.UTF_8)?.use { it.readText() }.orEmpty()
            // An empty or unparseable body gives null instead of throwing here, so the status
            // check decides which error is reported.
            val result = runCatching { JSONObject(text) }.getOrNull()
            if (code !in 200..299) {
                // The node catalog gets dedicated messages for 403 and 404, checked before the
                // generic one.
                if (path == "/v1/node-catalog" && code == 403) {
                    error("Для списка платных стран добавьте API-токену панели право Hosts → GET /api/hosts (Read)")
                }
                if (path == "/v1/node-catalog" && code == 404) {
                    error("Обновите Account API на сервере, чтобы загружать список платных стран")
                }
                // Otherwise the server's "error" field is used, or a generic message with the
                // status code (for example a 500 with an empty body).
                error(
                    result?.optString("error")?.takeIf(String::isNotBlank)
                        ?: "Ошибка соединения ($code)",
                )
            }
            // A 2xx response whose body is not a JSON object still fails.
            result ?: error("Сервер вернул некорректный ответ")
        } finally {
            // Runs in finally, so the connection is released on both success and thrown errors.
            connection.disconnect()
        }
    }
}
