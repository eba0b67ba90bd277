/*
 * Hands the endpoint straight to probeEndpointLatency and returns its result unchanged, including
 * null.
 */
package io.nekohasekai.sfa.compose.screen.dashboard

internal suspend fun probeEndpointLatencyFor(endpoint: ProbeEndpoint): Long? = probeEndpointLatency(endpoint)
