/*
 * Starts one async latency probe per country of the config in the given scope and waits for them
 * all. The key-result pairs come back in the config's country order.
 */
package io.nekohasekai.sfa.compose.screen.dashboard

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

internal class CountryLatencyResults(
    private val current: NodeConfig,
) : suspend (CoroutineScope) -> List<Pair<String, Int?>> {
    /**
     * awaitAll fails as soon as any probe fails.
     */
    override suspend fun invoke(scope: CoroutineScope): List<Pair<String, Int?>> =
        current.countries.map { country ->
            scope.async { country.key to probeCountryLatency(country) }
        }.awaitAll()
}
