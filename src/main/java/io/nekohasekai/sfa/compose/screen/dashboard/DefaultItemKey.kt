package io.nekohasekai.sfa.compose.screen.dashboard

/**
 * Key function that returns null for any item it receives.
 */
private object DefaultItemKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
