package io.nekohasekai.sfa.compose.screen.dashboard

data class KuzbassCountry(
    val key: String, // ISO2
    val name: String,
    val flag: String,
    val nodes: List<KuzbassNode>, // все протоколы для страны
    // Все каталожные endpoint'ы страны.
    val catalogEndpoints: List<ProbeEndpoint> = emptyList(),
) {
    /**
     * Prefers vless, then hysteria2, else the first node; throws when nodes is empty, as for a
     * locked country.
     */
    val primary: KuzbassNode
        get() = nodes.firstOrNull { it.protocolType == "vless" }
            ?: nodes.firstOrNull { it.protocolType == "hysteria2" }
            ?: nodes.first()

    val hysteria: KuzbassNode?
        get() = nodes.firstOrNull { it.protocolType == "hysteria2" }

    // JP — единственная страна без premium.
    val premium: Boolean get() = key != "JP"

    // Премиум-страна без нод в каталоге.
    val locked: Boolean get() = premium && nodes.isEmpty()
}
