/*
 * Gives the key for a list index by passing items[index] to the key function.
 */
package io.nekohasekai.sfa.compose.screen.settings

class AppRoutingKeyLookup(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(items[index])
}
