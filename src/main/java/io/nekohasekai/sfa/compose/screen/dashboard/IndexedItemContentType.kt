package io.nekohasekai.sfa.compose.screen.dashboard

/**
 * Adapts a per-item content-type function into an index-based one by looking up items[index].
 */
internal class IndexedItemContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
