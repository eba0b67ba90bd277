package io.nekohasekai.sfa.compose.screen.dashboard

import android.content.Context
import kotlinx.coroutines.CoroutineScope

/**
 * Holds a context and a node, and when invoked passes only the node's tag to saveSelectedNode. The
 * scope is not used.
 */
internal class SelectedNodeSaver(
    private val context: Context,
    private val node: KuzbassNode,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        saveSelectedNode(context, node.tag)
    }
}
