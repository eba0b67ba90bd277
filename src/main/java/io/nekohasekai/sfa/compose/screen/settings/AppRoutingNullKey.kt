package io.nekohasekai.sfa.compose.screen.settings

/**
 * A key function that returns null for every item, whatever it is.
 */
object AppRoutingNullKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?) = null
}
