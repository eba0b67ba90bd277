/*
 * Draws one grid cell of the country list as a CountryCard. Each call reads the caller's
 * MutableState holders for delays, the busy and checking flags, and the error and selection. A
 * click passes those same holders to selectCountry, so changes made there show up in every card
 * that reads them. This class owns no state of its own: it only reads the holders and passes them
 * on.
 */
package io.nekohasekai.sfa.compose.screen.dashboard

import android.content.Context
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import io.nekohasekai.sfa.compose.screen.dashboard.groups.GroupsViewModel
import kotlinx.coroutines.CoroutineScope

internal class CountryItemContent(
    private val items: List<KuzbassCountry>,
    private val selectedCountry: KuzbassCountry?,
    private val switching: Boolean,
    private val compact: Boolean,
    private val scope: CoroutineScope,
    private val context: Context,
    private val running: Boolean,
    private val groupsViewModel: GroupsViewModel,
    private val availableDelays: MutableState<Map<String, Int>>,
    private val checking: MutableState<Boolean>,
    private val busy: MutableState<Boolean>,
    private val error: MutableState<String?>,
    private val protocolConnectionFailed: MutableState<Boolean>,
    private val config: MutableState<NodeConfig?>,
    private val selected: MutableState<String?>,
    private val fallbackCheckCountry: MutableState<KuzbassCountry?>,
) {
    /**
     * Called once per cell. The index selects the country, and every field is read again on each
     * recomposition.
     */
    @Composable
    fun invoke(itemScope: LazyGridItemScope, index: Int) {
        // The index must lie within items. Otherwise List.get throws IndexOutOfBoundsException.
        val country = items[index]
        // Selection compares keys, not objects, so no card is selected while selectedCountry is
        // null. A card can be clicked only when its country is unlocked and has a primary, nothing
        // is busy or switching, and availableDelays holds its key. For example, a key missing from
        // availableDelays gives available null and a disabled card.
        CountryCard(
            country = country,
            selected = country.key == selectedCountry?.key,
            available = availableDelays.value[country.key],
            checking = checking.value,
            enabled = !country.locked && country.primary != null &&
                !busy.value && !switching &&
                availableDelays.value.containsKey(country.key),
            compact = compact,
            onClick = {
                selectCountry(
                    scope = scope,
                    busy = busy,
                    error = error,
                    protocolConnectionFailed = protocolConnectionFailed,
                    running = running,
                    groupsViewModel = groupsViewModel,
                    context = context,
                    config = config,
                    selected = selected,
                    fallbackCheckCountry = fallbackCheckCountry,
                    country = country,
                )
            },
        )
    }
}
