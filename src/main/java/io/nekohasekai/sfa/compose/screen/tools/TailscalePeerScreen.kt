/*
 * Measures peer latency with a timed TCP connect launched in the view model's scope, and keeps the
 * last result per peer id in a state flow. handlePing starts a ping only when none is marked as
 * running.
 */
package io.nekohasekai.sfa.compose.screen.tools

import androidx.compose.runtime.State
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.nekohasekai.sfa.compose.screen.dashboard.ProbeEndpoint
import io.nekohasekai.sfa.compose.screen.dashboard.probeEndpointLatency
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class TailscalePingViewModel : ViewModel() {
    private val _results = MutableStateFlow<Map<String, Long?>>(emptyMap())
    val results: StateFlow<Map<String, Long?>> = _results

    // A timed TCP connect to the peer's address ("host:port").
    fun ping(peerId: String, address: String) {
        viewModelScope.launch {
            val host = address.substringBeforeLast(':')
            val port = address.substringAfterLast(':').toIntOrNull() ?: 0
            // A later ping of the same peer replaces its entry. The value is null when the probe
            // yields no latency, as it does for a closed port in the dashboard test.
            _results.value = _results.value + (peerId to probeEndpointLatency(ProbeEndpoint(host, port)))
        }
    }
}

// Pings the peer unless a ping is already running.
fun handlePing(
    viewModel: TailscalePingViewModel,
    peerId: String,
    address: String,
    pinging: State<Any?>,
): Any {
    if (pinging.value != true) {
        viewModel.ping(peerId, address)
    }
    return Unit
}
