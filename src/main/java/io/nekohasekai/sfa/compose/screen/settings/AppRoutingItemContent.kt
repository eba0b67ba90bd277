/*
 * Draws one row of the app routing list. It takes the SelectableApp at the given index and checks
 * whether its package name is in the current selection. It then hands a click handler and a label,
 * both built from the selection and message state, to ok3.b. Change bits for scope and index are
 * filled in first, and they decide whether the row body runs or falls through to dx.R.
 */
package io.nekohasekai.sfa.compose.screen.settings

import androidx.compose.runtime.MutableState
import unnamed.dj0
import unnamed.dx1
import unnamed.mp2
import unnamed.ok3
import unnamed.ph2
import unnamed.ul0
import unnamed.vl0
import unnamed.vr4
import unnamed.x63
import unnamed.yc4

class AppRoutingItemContent(
    private val items: List<Any?>,
    private val selectedDelegate: MutableState<Any?>,
    private val messageDelegate: MutableState<Any?>,
) : (mp2, Int, vl0, Int) -> Unit {
    override fun invoke(scope: mp2, index: Int, composer: vl0, changed: Int) {
        val dx = composer as dx1
        var bits = changed
        // If the caller left the scope bits (mask 6) unset, they are filled with 4 or 2 depending
        // on dx.f(scope).
        if ((bits and 6) == 0) {
            bits = bits or if (dx.f(scope)) 4 else 2
        }
        // Same for the index under mask 0x30, filled with 32 or 16.
        if ((bits and 0x30) == 0) {
            bits = bits or if (dx.d(index)) 32 else 16
        }
        // The second argument is false only when the bits under mask 0x93 are exactly 0x92; for
        // example, bits of 0x92 give false.
        if (dx.O(bits and 1, (bits and 0x93) != 0x92)) {
            // Throws ClassCastException if the item at this index is not a SelectableApp.
            val app = items[index] as SelectableApp
            dx.X(-1391546154)
            val selected = app.packageName in appRoutingSelection(selectedDelegate)
            val modifier = vr4.d(x63.a, 1f)
            // Recreate the click handler only when its inputs changed
            val invalid = dx.g(selected) or dx.h(app)
            var onClick = dx.L()
            if (invalid || onClick === ul0.a) {
                onClick = appRoutingItemClick(
                    selected = selected,
                    app = app,
                    selectedDelegate = selectedDelegate,
                    messageDelegate = messageDelegate,
                )
                dx.h0(onClick)
            }
            ok3.b(
                ph2.i(modifier, false, null, onClick as () -> Any, 15),
                yc4.a(14f),
                null,
                null,
                null,
                dj0.J(
                    468635278,
                    appRoutingItemLabel(
                        selected = selected,
                        app = app,
                        selectedDelegate = selectedDelegate,
                        messageDelegate = messageDelegate,
                    ),
                    dx,
                ),
                dx,
                196608,
                28,
            )
            dx.p(false)
        } else {
            dx.R()
        }
    }
}
