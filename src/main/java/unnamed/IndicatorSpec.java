/*
 * Holds three sizes and, inside a composable, turns the latest interaction from a source into a
 * size state. With no source it returns a remembered state fixed at start. With a source it
 * remembers an interaction list, runs a collector effect keyed on the source, picks a target from
 * the newest interaction, and runs an animation effect toward it. The state it returns is the
 * animatable's own value, so readers see it move.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function2;

public final class IndicatorSpec {
    public final float start;
    public final float middle;
    public final float end;

    public IndicatorSpec(final float start, final float middle, final float end) {
        this.start = start;
        this.middle = middle;
        this.end = end;
    }

    public final State rememberSize(final boolean enabled, final h93 source, final vl0 composer, final int changedFlags) {
        ((dx1) composer).X(-1763481333);
        final float start = this.start;
        final jh0 empty = ul0.a;
        // With a null source there is no collecting or animating. The state is created once from
        // start, and later calls return that same remembered object even if start changes.
        if (source == null) {
            ((dx1) composer).X(167751211);
            Object remembered = ((dx1) composer).L();
            if (remembered == empty) {
                remembered = b64.B(new t61(start));
                ((dx1) composer).h0(remembered);
            }
            final MutableState state = (MutableState) remembered;
            ((dx1) composer).p(false);
            ((dx1) composer).p(false);
            return state;
        }
        ((dx1) composer).X(167824247);
        ((dx1) composer).p(false);
        Object remembered = ((dx1) composer).L();
        if (remembered == empty) {
            remembered = new iu4();
            ((dx1) composer).h0(remembered);
        }
        final iu4 interactions = (iu4) remembered;
        // Bits 4 to 6 of changedFlags report the source. Flags 0x20 give 0x20 & 0x30 == 32, so the
        // source counts as changed without a check. Flags 0 give 0 ^ 0x30 = 48 > 32, so the
        // composer compares it through f.
        final boolean sourceChanged = (((changedFlags & 0x70) ^ 0x30) > 32 && ((dx1) composer).f(source)) || (changedFlags & 0x30) == 32;
        Object collector = ((dx1) composer).L();
        if (sourceChanged || collector == empty) {
            collector = new yz(source, interactions, null, 1);
            ((dx1) composer).h0(collector);
        }
        l33.d((dx1) composer, (Function2) collector, source);
        final wg2 interaction = (wg2) sf0.n0(interactions);
        // Target value depends on the latest interaction; disabled gives zero.
        float target;
        // Example: enabled with a latest p52 gives middle, and an ow3 gives 0. With enabled false
        // the result is 0 whatever the interaction.
        if (enabled && !(interaction instanceof ow3)) {
            if (interaction instanceof p52) {
                target = this.middle;
            }
            else if (interaction instanceof fq1) {
                target = 0.0f;
            }
            else if (interaction instanceof l81) {
                target = this.end;
            }
            else {
                target = start;
            }
        }
        else {
            target = 0.0f;
        }
        Object animated = ((dx1) composer).L();
        if (animated == empty) {
            // The animatable is created only once, from the first target. Later targets reach it
            // only through the effect below.
            animated = new uf(new t61(target), nz5.j0, null, 12);
            ((dx1) composer).h0(animated);
        }
        final uf animatable = (uf) animated;
        final t61 targetValue = new t61(target);
        // The animation effect is rebuilt when the animatable, target, enabled, this spec or the
        // interaction changes. Bits 1 to 3 and 7 to 9 of changedFlags do for enabled and this what
        // bits 4 to 6 do for source.
        final boolean keysChanged = ((dx1) composer).h(animatable) | ((dx1) composer).c(target)
                | ((((changedFlags & 0xE) ^ 6) > 4 && ((dx1) composer).g(enabled)) || (changedFlags & 6) == 4)
                | ((((changedFlags & 0x380) ^ 0x180) > 256 && ((dx1) composer).f(this)) || (changedFlags & 0x180) == 256)
                | ((dx1) composer).h(interaction);
        Object animation = ((dx1) composer).L();
        if (keysChanged || animation == empty) {
            animation = new zz(animatable, target, enabled, this, interaction, null, 1);
            ((dx1) composer).h0(animation);
        }
        l33.d((dx1) composer, (Function2) animation, targetValue);
        final vh animatedValue = animatable.c;
        ((dx1) composer).p(false);
        return animatedValue;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof IndicatorSpec) {
            final IndicatorSpec indicatorSpec = (IndicatorSpec)o;
            // The three sizes are compared pairwise with t61.b; any mismatch makes the specs
            // unequal.
            if (!t61.b(this.start, indicatorSpec.start) || !t61.b(this.middle, indicatorSpec.middle) || !t61.b(this.end, indicatorSpec.end)) {
                return false;
            }
        }
        else {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds start, two 0.0f terms and middle through q64.b with multiplier 31, then adds the
        // hash of end.
        return Float.hashCode(this.end) + q64.b(q64.b(q64.b(Float.hashCode(this.start) * 31, 31, 0.0f), 31, 0.0f), 31, this.middle);
    }
}
