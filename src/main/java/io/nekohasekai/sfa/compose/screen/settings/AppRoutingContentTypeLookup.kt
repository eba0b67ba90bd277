/*
 * Gives the content type for a list index by passing items[index] to contentType.
 */
package io.nekohasekai.sfa.compose.screen.settings

class AppRoutingContentTypeLookup(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
