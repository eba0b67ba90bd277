package io.nekohasekai.sfa.compose.screen.dashboard

/**
 * Turns a per-item key function into an index-based one over items.
 */
private class IndexedItemKey(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(items[index])
}
