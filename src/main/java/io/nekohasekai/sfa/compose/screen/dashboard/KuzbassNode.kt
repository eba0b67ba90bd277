/*
 * Holds one node's tag, protocol type, country fields, server and port.
 */
package io.nekohasekai.sfa.compose.screen.dashboard

data class KuzbassNode(
    val tag: String,
    val protocolType: String,
    val countryKey: String,
    val country: String,
    val flag: String,
    val server: String,
    val port: Int,
)
