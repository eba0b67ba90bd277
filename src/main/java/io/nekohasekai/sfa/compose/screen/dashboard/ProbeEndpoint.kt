/*
 * A server and port pair, the argument probeEndpointLatencyFor takes.
 */
package io.nekohasekai.sfa.compose.screen.dashboard

data class ProbeEndpoint(
    val server: String,
    val port: Int,
)
