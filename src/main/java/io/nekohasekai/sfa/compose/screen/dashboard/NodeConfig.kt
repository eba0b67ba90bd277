/*
 * Bundles a selector tag with its countries, default tag and cache key, and an optional warning
 * that defaults to null.
 */
package io.nekohasekai.sfa.compose.screen.dashboard

internal data class NodeConfig(
    val selectorTag: String,
    val countries: List<KuzbassCountry>,
    val defaultTag: String,
    val profileCacheKey: String,
    val catalogWarning: String? = null,
)
