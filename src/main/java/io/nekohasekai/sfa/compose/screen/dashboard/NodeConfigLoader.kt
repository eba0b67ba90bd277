package io.nekohasekai.sfa.compose.screen.dashboard

import android.content.Context
import kotlinx.coroutines.CoroutineScope

/**
 * Wraps loadNodeConfig for the held context as a suspend function of a scope. The scope is not
 * used.
 */
internal class NodeConfigLoader(
    private val context: Context,
) : suspend (CoroutineScope) -> NodeConfig {
    override suspend fun invoke(scope: CoroutineScope): NodeConfig = loadNodeConfig(context)
}
