/*
 * Tests how AccountApi turns server replies into results and error messages. The server is a
 * loopback HTTP server that answers every path with the status, body and Location set by the last
 * reply call. It binds a free port and publishes its URL in account.api.url before any test runs.
 * failure runs one suspend call and returns its exception message, or null when the call succeeds.
 */
package io.nekohasekai.sfa.account

import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AccountApiTest {
    private var status = 200
    private var body = ""
    private var location: String? = null
    /**
     * Port 0 lets the system pick a free port, and backlog 0 takes the default.
     */
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/") { exchange ->
            location?.let { exchange.responseHeaders.add("Location", it) }
            val bytes = body.toByteArray()
            // A length of -1 tells HttpServer there is no body; otherwise the exact byte count is
            // sent.
            exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        start()
        System.setProperty("account.api.url", "http://127.0.0.1:${address.port}/app-api/")
    }

    @After
    fun stop() = server.stop(0)

    private fun failure(block: suspend () -> Unit): String? = runCatching { runBlocking { block() } }.exceptionOrNull()?.message

    private fun reply(status: Int, body: String, location: String? = null) {
        this.status = status
        this.body = body
        this.location = location
    }

    @Test
    fun errorRules() {
        // A JSON "error" field becomes the message itself.
        reply(409, """{"error":"Почта уже занята"}""")
        assertEquals("Почта уже занята", failure { AccountApi.requestEmailRecovery("a@b") })
        // A body that is not JSON falls back to a generic message that carries the status code.
        reply(502, "<html>bad gateway</html>")
        assertEquals("Ошибка соединения (502)", failure { AccountApi.me("t") })
        // For the node catalog, a 403 gets its own message even though the body has an error
        // field.
        reply(403, """{"error":"forbidden"}""")
        assertEquals("Для списка платных стран добавьте API-токену панели право Hosts → GET /api/hosts (Read)", failure { AccountApi.nodeCatalog("t") })
        // An empty 404 on the catalog gets its own message as well.
        reply(404, "")
        assertEquals("Обновите Account API на сервере, чтобы загружать список платных стран", failure { AccountApi.nodeCatalog("t") })
        // The redirect is not followed; the 302 is reported like any other failing status.
        reply(302, "", location = "https://elsewhere.example/")
        assertEquals("Ошибка соединения (302)", failure { AccountApi.me("t") })
        // A 200 whose body is not JSON is reported as an invalid reply.
        reply(200, "not json")
        assertEquals("Сервер вернул некорректный ответ", failure { AccountApi.me("t") })
    }

    @Test
    fun incompleteAccountAndPlainHttpSubscriptionAreRefused() {
        // A reply without subscriptionUrl is refused as incomplete.
        reply(200, """{"sessionToken":"t","accountId":"a"}""")
        assertEquals("Сервер вернул неполные данные аккаунта", failure { AccountApi.activate("a1b2c3d4e5f60718") })
        // An http subscription URL is refused in the same way.
        reply(200, """{"sessionToken":"t","subscriptionUrl":"http://sub/x","accountId":"a"}""")
        assertEquals("Сервер вернул неполные данные аккаунта", failure { AccountApi.activate("a1b2c3d4e5f60718") })
        // The body stays set, so the nodeCatalog call below reads the same hosts list.
        reply(200, """{"sessionToken":"t","subscriptionUrl":"https://sub/x","accountId":"a","email":null,"paid":true,"paidUntil":"2030-01-01T00:00:00Z","hosts":[{"remark":" 🇯🇵 JP ","address":"h","port":443},{"remark":"x","address":"h","port":70000}]}""")
        val account = runBlocking { AccountApi.activate("a1b2c3d4e5f60718") }
        // The token, URL, account id, null e-mail and paidUntil text come through as sent.
        assertEquals(AccountApiResult("t", "https://sub/x", "a", null, false, "2030-01-01T00:00:00Z", true), account)
        // The remark is trimmed, and the host with port 70000, above 65535, is dropped.
        assertEquals(listOf(AccountNodeHost("🇯🇵 JP", "h", 443)), runBlocking { AccountApi.nodeCatalog("t") })
    }
}
