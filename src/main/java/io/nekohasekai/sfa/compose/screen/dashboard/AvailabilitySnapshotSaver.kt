/*
 * Holds a context, a config and a found map, and passes all three to saveAvailabilitySnapshot when
 * invoked. The scope argument is not used.
 */
package io.nekohasekai.sfa.compose.screen.dashboard

import android.content.Context
import kotlinx.coroutines.CoroutineScope

internal class AvailabilitySnapshotSaver(
    private val context: Context,
    private val current: NodeConfig,
    private val found: LinkedHashMap<String, Int>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        saveAvailabilitySnapshot(context, current, found)
    }
}
