/*
 * Draws one app's routing row, with the icon, name and a status label on the left and a switch on
 * the right whose checked value is enabled. The class is a three-argument function object: the
 * generic invoke casts its arguments and calls the typed invoke. That method either builds three
 * nested layouts or skips the body and calls dx.R. Each layout is opened with the same sequence of
 * dx and e34 calls and matched by a later dx.p(true). The switch handler is an AppSwitchAction
 * that shares selected and message with the caller and is kept across passes.
 */
package io.nekohasekai.sfa.compose.screen.settings

import androidx.compose.runtime.MutableState
import unnamed.b33
import unnamed.c35
import unnamed.dg0
import unnamed.dj0
import unnamed.dx1
import unnamed.e34
import unnamed.eo2
import unnamed.gd4
import unnamed.gg0
import unnamed.il5
import unnamed.kl5
import unnamed.ms1
import unnamed.nn2
import unnamed.og0
import unnamed.on
import unnamed.on0
import unnamed.q7
import unnamed.qh2
import unnamed.qn
import unnamed.rg0
import unnamed.tl0
import unnamed.ua5
import unnamed.ul0
import unnamed.vl0
import unnamed.vr4
import unnamed.x03
import unnamed.x63
import unnamed.xb1
import unnamed.yc4
import unnamed.yf0
import unnamed.z25
import unnamed.zx0

/**
 * selected and message are only handed to AppSwitchAction, and this class reads neither of them
 * itself.
 */
internal class AppRoutingRowContent(
    private val enabled: Boolean,
    private val app: SelectableApp,
    private val selected: MutableState<Any?>,
    private val message: MutableState<Any?>,
) : (Any?, Any?, Any?) -> Any {
    fun invoke(
        rowScope: rg0,
        composer: vl0,
        changed: Int,
    ) {
        // Bits 0x11 of changed decide this flag. A changed of 16 gives 16, so the flag is false;
        // 0, 1 or 17 give 0, 1 or 17, so it is true.
        val shouldCompose = (changed and 0x11) != 16
        val forceFlag = changed and 1
        val dx = composer as dx1
        // When dx.O returns false, no layout is built and only dx.R runs at the end.
        if (dx.O(forceFlag, shouldCompose)) {
            val modifier = x63.a
            val rowModifier = x03.I(vr4.d(modifier, 1.0f), 16.0f, 10.0f)
            val centerVertically = xb1.i0

            // Outer row: app info on the left, switch on the right
            val rowPolicy = gd4.a(qn.f, centerVertically, dx, 54)
            val rowKeyHash = dx.T.hashCode()
            val rowLocalMap = dx.l()
            val rowMaterialized = tl0.J(dx, rowModifier)
            dx.b0()
            val nodeConstructor = nn2.P0
            if (dx.S) {
                dx.k(nodeConstructor)
            } else {
                dx.k0()
            }
            // These four setters are read once and reused by the inner row and the labels column,
            // which keep the same write order: measure policy, local map, key hash, modifier.
            val setMeasurePolicy = xb1.A0
            e34.I(dx, setMeasurePolicy, rowPolicy)
            val setLocalMap = xb1.z0
            e34.I(dx, setLocalMap, rowLocalMap)
            val setKeyHash = xb1.B0
            e34.I(dx, setKeyHash, rowKeyHash)
            // Only the outer row calls e34.H after writing the key hash; the two inner layouts
            // pass the same setter to on0.j instead.
            e34.H(dx)
            val setModifier = xb1.y0
            e34.I(dx, setModifier, rowMaterialized)

            // Inner row: icon and labels
            val weightModifier = eo2(1.0f, true)
            // It uses the same xb1.i0 value as the outer row, with 14.0f and q7(27) passed to on;
            // the labels column passes 3.0f with the same q7(27).
            val infoPolicy = gd4.a(on(14.0f, q7(27)), centerVertically, dx, 54)
            val infoKeyHash = dx.T.hashCode()
            val infoLocalMap = dx.l()
            val infoMaterialized = tl0.J(dx, weightModifier)
            dx.b0()
            if (dx.S) {
                dx.k(nodeConstructor)
            } else {
                dx.k0()
            }
            e34.I(dx, setMeasurePolicy, infoPolicy)
            e34.I(dx, setLocalMap, infoLocalMap)
            on0.j(infoKeyHash, dx, setKeyHash, dx)
            e34.I(dx, setModifier, infoMaterialized)
            dj0.b(app.icon, app.name, zx0.C(vr4.i(modifier, 48.0f), yc4.a(13.0f)), dx, 0, 248)

            // Column with the app name and its routing state
            val labelsPolicy = og0.a(on(3.0f, q7(27)), xb1.k0, dx, 6)
            val labelsKeyHash = dx.T.hashCode()
            val labelsLocalMap = dx.l()
            val labelsMaterialized = tl0.J(dx, modifier)
            dx.b0()
            if (dx.S) {
                dx.k(nodeConstructor)
            } else {
                dx.k0()
            }
            e34.I(dx, setMeasurePolicy, labelsPolicy)
            e34.I(dx, setLocalMap, labelsLocalMap)
            on0.j(labelsKeyHash, dx, setKeyHash, dx)
            e34.I(dx, setModifier, labelsMaterialized)
            ua5.b(app.name, null, 0L, 0L, ms1.b0, null, 0L, null, 0L, 0, false, 0, 0, null, dx, 1572864, 0, 262078)
            // The label text depends only on enabled, and the same flag picks the label color
            // below, so text and color always change together.
            val status = if (enabled) {
                "\u0418\u0441\u043f\u043e\u043b\u044c\u0437\u0443\u0435\u0442 VPN"
            } else {
                "\u041e\u0431\u044b\u0447\u043d\u044b\u0439 \u0438\u043d\u0442\u0435\u0440\u043d\u0435\u0442"
            }
            val statusStyle = (dx.j(kl5.a) as il5).l
            val statusColor: Long
            // Each branch wraps its color read in dx.X with its own key and a closing dx.p(false);
            // it reads dg0.a when enabled and dg0.s otherwise.
            if (enabled) {
                dx.X(-455431497)
                statusColor = (dx.j(gg0.a) as dg0).a
                dx.p(false)
            } else {
                dx.X(-455428352)
                statusColor = (dx.j(gg0.a) as dg0).s
                dx.p(false)
            }
            ua5.b(status, null, statusColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, statusStyle, dx, 0, 0, 131066)
            // These match the labels column and then the inner row, in reverse order of opening;
            // the outer row is matched only after the switch.
            dx.p(true)
            dx.p(true)

            // Switch colors
            val checkedThumbColor = yf0.e
            val checkedTrackColor = b33.h(4294948167L)
            val checkedBorderColor = b33.h(4293040690L)
            val uncheckedThumbColor = b33.h(4294243574L)
            val uncheckedTrackColor = b33.h(4290362308L)
            val uncheckedBorderColor = b33.h(4287796640L)
            val checkedIconColor = gg0.e(qh2.h0, dx)
            val uncheckedIconColor = gg0.e(qh2.r0, dx)
            val disabledCheckedThumbBase = gg0.e(qh2.R, dx)
            // The disabled colors follow one chain: a base from gg0.e, combined with a qh2 value
            // through yf0.b, then with dg0.p through b33.o.
            val disabledCheckedThumbColor = b33.o(yf0.b(qh2.S, disabledCheckedThumbBase), (dx.j(gg0.a) as dg0).p)
            val disabledCheckedTrackBase = gg0.e(qh2.V, dx)
            // Three colors share this value: the disabled checked track, the disabled unchecked
            // track and the disabled unchecked border.
            val disabledTrackAlpha = qh2.W
            val disabledCheckedTrackColor = b33.o(yf0.b(disabledTrackAlpha, disabledCheckedTrackBase), (dx.j(gg0.a) as dg0).p)
            val disabledCheckedBorderColor = yf0.j
            val disabledCheckedIconBase = gg0.e(qh2.T, dx)
            val disabledCheckedIconColor = b33.o(yf0.b(qh2.U, disabledCheckedIconBase), (dx.j(gg0.a) as dg0).p)
            val disabledUncheckedThumbBase = gg0.e(qh2.X, dx)
            val disabledUncheckedThumbColor = b33.o(yf0.b(qh2.Y, disabledUncheckedThumbBase), (dx.j(gg0.a) as dg0).p)
            val disabledUncheckedTrackColor = b33.o(yf0.b(disabledTrackAlpha, gg0.e(qh2.b0, dx)), (dx.j(gg0.a) as dg0).p)
            val disabledUncheckedBorderColor = b33.o(yf0.b(disabledTrackAlpha, gg0.e(qh2.c0, dx)), (dx.j(gg0.a) as dg0).p)
            val disabledUncheckedIconBase = gg0.e(qh2.Z, dx)
            val disabledUncheckedIconColor = b33.o(yf0.b(qh2.a0, disabledUncheckedIconBase), (dx.j(gg0.a) as dg0).p)
            // z25 takes all sixteen colors by position, in groups of checked, unchecked, disabled
            // checked and disabled unchecked, each ordered thumb, track, border, icon, so a
            // reordering would swap colors without a compile error.
            val switchColors = z25(
                checkedThumbColor,
                checkedTrackColor,
                checkedBorderColor,
                checkedIconColor,
                uncheckedThumbColor,
                uncheckedTrackColor,
                uncheckedBorderColor,
                uncheckedIconColor,
                disabledCheckedThumbColor,
                disabledCheckedTrackColor,
                disabledCheckedBorderColor,
                disabledCheckedIconColor,
                disabledUncheckedThumbColor,
                disabledUncheckedTrackColor,
                disabledUncheckedBorderColor,
                disabledUncheckedIconColor,
            )

            // Remembered change handler, recreated when the app changes
            val appChanged = dx.h(app)
            var onCheckedChange = dx.L()
            // A stored value equal to ul0.a also causes a new AppSwitchAction to be built and
            // stored with dx.h0; otherwise the value from dx.L is reused.
            if (appChanged || onCheckedChange === ul0.a) {
                onCheckedChange = AppSwitchAction(app, selected, message)
                dx.h0(onCheckedChange)
            }
            // The switch's checked argument is enabled, and the stored handler is cast to the
            // one-argument function type that AppSwitchAction implements.
            c35.a(enabled, onCheckedChange as (Any?) -> Any, null, false, switchColors, dx, 0, 92)
            dx.p(true)
            return
        }
        dx.R()
    }

    /**
     * This is the entry point for callers holding the generic function type; changed must be a
     * Number, or the cast throws.
     */
    override fun invoke(
        rowScope: Any?,
        composer: Any?,
        changed: Any?,
    ): Any {
        invoke(rowScope as rg0, composer as vl0, (changed as Number).toInt())
        return Unit
    }
}
