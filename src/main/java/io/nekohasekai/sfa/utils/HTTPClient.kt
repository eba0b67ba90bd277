/*
 * Fetches a URL as UTF-8 text and keeps every connection it opens, so close disconnects them all.
 * One client can serve several requests before it is closed.
 */
package io.nekohasekai.sfa.utils

import java.io.Closeable
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

class HTTPClient : Closeable {
    private val connections = mutableListOf<HttpURLConnection>()

    // The subscription server hands the config only to a request carrying the device's hardware id.
    fun getString(url: String, hwid: String?): String {
        val connection = URL(url).openConnection() as HttpURLConnection
        connections += connection
        // Ten seconds to connect and 25 seconds for each read.
        connection.connectTimeout = 10_000
        connection.readTimeout = 25_000
        if (hwid != null) connection.setRequestProperty("x-hwid", hwid)
        // Reading responseCode sends the request. Any status outside 200 to 299, such as 304 or
        // 404, throws an IOException that names the code.
        val code = connection.responseCode
        if (code !in 200..299) throw IOException("HTTP $code")
        return connection.inputStream.bufferedReader(Charsets.UTF_8).use { it.readText() }
    }

    override fun close() {
        connections.forEach { it.disconnect() }
        connections.clear()
    }
}
