/*
 * Builds ten wrapped content callbacks for the settings screen once, at class load, and hands them
 * out through getters on the INSTANCE singleton. Each wrapper pairs a qj0 or rj0 selector index
 * with a fixed integer key. Each public static method forwards to a private body that passes a
 * Russian string literal to ua5.b. Every body first tests bits of its changed flags and passes the
 * result to the composer's O, then emits on true or calls R otherwise. Only the VPN apps body
 * makes further composer calls around its two ua5.b calls.
 */
package io.nekohasekai.sfa.compose.screen.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import unnamed.a73;
import unnamed.cj0;
import unnamed.dx1;
import unnamed.e34;
import unnamed.id4;
import unnamed.il5;
import unnamed.kl5;
import unnamed.ml0;
import unnamed.ms1;
import unnamed.nn2;
import unnamed.og0;
import unnamed.on;
import unnamed.q7;
import unnamed.qg0;
import unnamed.qj0;
import unnamed.qr3;
import unnamed.rg0;
import unnamed.rj0;
import unnamed.tl0;
import unnamed.ua5;
import unnamed.vl0;
import unnamed.x03;
import unnamed.x63;
import unnamed.xb1;
import unnamed.xb5;
import unnamed.za1;

/**
 * Holds the ten composable bodies of the settings screen as static fields, built once when the
 * class loads, so every getter returns the same instance on each call. Fields backed by qj0 are
 * typed Function3 and their content takes a scope; those backed by rj0 are typed Function2 and
 * take only the composer and the flags.
 */
public final class KuzbassSettingsScreenLambdas {
    /**
     * This is the only instance this class creates. The getters are instance methods, so callers
     * reach the shared static fields through it.
     */
    public static final KuzbassSettingsScreenLambdas INSTANCE = new KuzbassSettingsScreenLambdas();

    /**
     * Uses key -150640012 and is built from qj0(4). The getter whose name carries _150640012
     * returns it; the leading underscore in that name stands for the minus sign.
     */
    private static Function3 vpnAppsSectionLambda;

    private static Function3 buySubscriptionLambda;

    private static Function3 openSubscriptionPageLambda;

    private static Function3 bindEmailLambda;

    private static Function3 logoutAndSwitchAccountLambda;

    /**
     * First of three Function2 fields. Each is backed by rj0 rather than qj0, and its body takes
     * no scope argument.
     */
    private static Function2 emailLabelLambda;

    private static Function2 emailCodePromptLambda;

    private static Function3 cancelButtonLambda;

    private static Function3 backButtonLambda;

    private static Function2 findAppLambda;

    static {
        // The false argument is the same for all ten wrappers; only the selector index and key
        // vary. Each key appears once, so no two getters return the same wrapper.
        vpnAppsSectionLambda = new cj0(new qj0(4), false, -150640012);
        buySubscriptionLambda = new cj0(new qj0(5), false, -2053390099);
        openSubscriptionPageLambda = new cj0(new qj0(6), false, 455109393);
        bindEmailLambda = new cj0(new qj0(7), false, -525080403);
        logoutAndSwitchAccountLambda = new cj0(new qj0(8), false, -773006060);
        // The numbers 8 to 10 occur with both selector classes: qj0(8) backs
        // logoutAndSwitchAccountLambda while rj0(8) backs emailLabelLambda.
        emailLabelLambda = new cj0(new rj0(8), false, -1155111035);
        emailCodePromptLambda = new cj0(new rj0(9), false, 1970197856);
        cancelButtonLambda = new cj0(new qj0(9), false, 271386536);
        backButtonLambda = new cj0(new qj0(10), false, 765086162);
        findAppLambda = new cj0(new rj0(10), false, -1396696107);
    }

    /**
     * Each public static method passes its arguments unchanged to the matching private body and
     * returns that body's Unit.
     */
    public static Unit emailCodePromptContent(vl0 composer, int changed) {
        return emailCodePromptContent$lambda$9$lambda$8(composer, changed);
    }

    public static Unit buySubscriptionContent(id4 scope, vl0 composer, int changed) {
        return buySubscriptionContent$lambda$15$lambda$14(scope, composer, changed);
    }

    public static Unit logoutAndSwitchAccountContent(id4 scope, vl0 composer, int changed) {
        return logoutAndSwitchAccountContent$lambda$5$lambda$4(scope, composer, changed);
    }

    public static Unit cancelButtonContent(id4 scope, vl0 composer, int changed) {
        return cancelButtonContent$lambda$11$lambda$10(scope, composer, changed);
    }

    /**
     * Unlike the other scoped bodies, this one takes an rg0 scope rather than id4.
     */
    public static Unit vpnAppsSectionContent(rg0 scope, vl0 composer, int changed) {
        return vpnAppsSectionContent$lambda$2$lambda$1(scope, composer, changed);
    }

    public static Unit openSubscriptionPageContent(id4 scope, vl0 composer, int changed) {
        return openSubscriptionPageContent$lambda$17$lambda$16(scope, composer, changed);
    }

    public static Unit bindEmailContent(id4 scope, vl0 composer, int changed) {
        return bindEmailContent$lambda$7$lambda$6(scope, composer, changed);
    }

    public static Unit backButtonContent(id4 scope, vl0 composer, int changed) {
        return backButtonContent$lambda$19$lambda$18(scope, composer, changed);
    }

    public static Unit findAppContent(vl0 composer, int changed) {
        return findAppContent$lambda$21$lambda$20(composer, changed);
    }

    public static Unit emailLabelContent(vl0 composer, int changed) {
        return emailLabelContent$lambda$13$lambda$12(composer, changed);
    }

    /**
     * Each getter returns its static field directly, so repeated calls yield the same object. The
     * digits in each getter name equal the wrapper's key.
     */
    public final Function3 getLambda$_150640012$Yastreb_VPN_Yastreb_VPN_1_16_10_otherRelease() {
        return vpnAppsSectionLambda;
    }

    public final Function3 getLambda$_2053390099$Yastreb_VPN_Yastreb_VPN_1_16_10_otherRelease() {
        return buySubscriptionLambda;
    }

    public final Function3 getLambda$_525080403$Yastreb_VPN_Yastreb_VPN_1_16_10_otherRelease() {
        return bindEmailLambda;
    }

    public final Function3 getLambda$_773006060$Yastreb_VPN_Yastreb_VPN_1_16_10_otherRelease() {
        return logoutAndSwitchAccountLambda;
    }

    public final Function2 getLambda$_1155111035$Yastreb_VPN_Yastreb_VPN_1_16_10_otherRelease() {
        return emailLabelLambda;
    }

    public final Function2 getLambda$1970197856$Yastreb_VPN_Yastreb_VPN_1_16_10_otherRelease() {
        return emailCodePromptLambda;
    }

    public final Function3 getLambda$271386536$Yastreb_VPN_Yastreb_VPN_1_16_10_otherRelease() {
        return cancelButtonLambda;
    }

    public final Function3 getLambda$455109393$Yastreb_VPN_Yastreb_VPN_1_16_10_otherRelease() {
        return openSubscriptionPageLambda;
    }

    public final Function3 getLambda$765086162$Yastreb_VPN_Yastreb_VPN_1_16_10_otherRelease() {
        return backButtonLambda;
    }

    public final Function2 getLambda$_1396696107$Yastreb_VPN_Yastreb_VPN_1_16_10_otherRelease() {
        return findAppLambda;
    }

    private static final Unit vpnAppsSectionContent$lambda$2$lambda$1(rg0 scope, vl0 composer, int changed) {
        // Calling getClass on a null scope throws NullPointerException, so a null scope fails here
        // before anything else runs. The scope is not read afterwards.
        scope.getClass();
        // Mask 17 keeps bits 0 and 4. For changed = 16 the masked value is 16, so shouldCompose is
        // false; changed = 0 gives 0 and changed = 17 gives 17, both true. Bit 0 is passed to O
        // separately as forceFlag.
        boolean shouldCompose = (changed & 17) != 16;
        int forceFlag = changed & 1;
        dx1 composerImpl = (dx1) composer;
        // When O returns false, the else branch calls R and this body emits nothing.
        if (composerImpl.O(forceFlag, shouldCompose)) {
            // The result of x03.H is used only as the input to tl0.J below.
            a73 paddedModifier = x03.H(x63.a, 16.0f);
            // 5.0f and q7(27) go into an on value, which og0.a combines with xb1.k0. The result is
            // stored by the first e34.I call below.
            qg0 measurePolicy = og0.a(new on(5.0f, new q7(27)), xb1.k0, composerImpl, 6);
            // Long.hashCode folds the 64-bit T into an int by XOR-ing its high and low 32-bit
            // halves.
            int compositeKeyHash = Long.hashCode(composerImpl.T);
            qr3 localMap = composerImpl.l();
            a73 materializedModifier = tl0.J(composerImpl, paddedModifier);
            ml0.i.getClass();
            // Emit the column layout node holding the title and the description
            composerImpl.b0();
            // After b0, S selects which call follows: k(nn2.P0) or k0(). Exactly one of the two
            // runs.
            if (composerImpl.S) {
                composerImpl.k(nn2.P0);
            } else {
                composerImpl.k0();
            }
            // Each e34.I call pairs one xb1 key with a value computed above: A0 with
            // measurePolicy, z0 with localMap, B0 with compositeKeyHash, and y0 with
            // materializedModifier.
            e34.I(composerImpl, xb1.A0, measurePolicy);
            e34.I(composerImpl, xb1.z0, localMap);
            e34.I(composerImpl, xb1.B0, compositeKeyHash);
            e34.H(composerImpl);
            e34.I(composerImpl, xb1.y0, materializedModifier);
            // kl5.a is read through j twice, once per text, and each result is cast to il5. The
            // title takes field h and the description takes field l.
            za1 typographyKey = kl5.a;
            xb5 titleStyle = ((il5) composerImpl.j(typographyKey)).h;
            // This call differs from the description call in passing ms1.c0 as the fifth argument
            // and in its trailing ints: 1572870 and 131006 here versus 6 and 131070.
            ua5.b("Приложения через VPN", null, 0L, 0L, ms1.c0, null, 0L, null, 0L, 0, false, 0, 0, titleStyle, composerImpl, 1572870, 0, 131006);
            ua5.b("Выберите, какие приложения будут подключаться через VPN. Остальные используют обычный интернет.", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((il5) composerImpl.j(typographyKey)).l, composerImpl, 6, 0, 131070);
            // p(true) runs after both texts and only on the true branch of O.
            composerImpl.p(true);
        } else {
            composerImpl.R();
        }
        return Unit.INSTANCE;
    }

    private static final Unit buySubscriptionContent$lambda$15$lambda$14(id4 scope, vl0 composer, int changed) {
        // Applies the same null check on scope and the same 17/16 mask test as the VPN apps body.
        scope.getClass();
        boolean shouldCompose = (changed & 17) != 16;
        int forceFlag = changed & 1;
        dx1 composerImpl = (dx1) composer;
        if (composerImpl.O(forceFlag, shouldCompose)) {
            // Each single-label body passes null for the style slot and ends with 6, 0, 262142.
            // The styled description above ends with 131070 instead.
            ua5.b("💎 Купить подписку", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 6, 0, 262142);
        } else {
            composerImpl.R();
        }
        return Unit.INSTANCE;
    }

    private static final Unit openSubscriptionPageContent$lambda$17$lambda$16(id4 scope, vl0 composer, int changed) {
        scope.getClass();
        boolean shouldCompose = (changed & 17) != 16;
        int forceFlag = changed & 1;
        dx1 composerImpl = (dx1) composer;
        if (composerImpl.O(forceFlag, shouldCompose)) {
            // Same shape as the purchase label; only the string literal differs.
            ua5.b("Открыть страницу подписки", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 6, 0, 262142);
        } else {
            composerImpl.R();
        }
        return Unit.INSTANCE;
    }

    private static final Unit bindEmailContent$lambda$7$lambda$6(id4 scope, vl0 composer, int changed) {
        scope.getClass();
        boolean shouldCompose = (changed & 17) != 16;
        int forceFlag = changed & 1;
        dx1 composerImpl = (dx1) composer;
        if (composerImpl.O(forceFlag, shouldCompose)) {
            // Same shape as the purchase label; only the string literal differs.
            ua5.b("Привязать почту", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 6, 0, 262142);
        } else {
            composerImpl.R();
        }
        return Unit.INSTANCE;
    }

    private static final Unit logoutAndSwitchAccountContent$lambda$5$lambda$4(id4 scope, vl0 composer, int changed) {
        scope.getClass();
        boolean shouldCompose = (changed & 17) != 16;
        int forceFlag = changed & 1;
        dx1 composerImpl = (dx1) composer;
        if (composerImpl.O(forceFlag, shouldCompose)) {
            // Same shape as the purchase label; only the string literal differs.
            ua5.b("Выйти и сменить аккаунт", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 6, 0, 262142);
        } else {
            composerImpl.R();
        }
        return Unit.INSTANCE;
    }

    private static final Unit emailLabelContent$lambda$13$lambda$12(vl0 composer, int changed) {
        // Scopeless bodies use mask 3 instead of 17. For changed = 2 the masked value is 2, so
        // shouldCompose is false; changed = 3 gives 3 and changed = 0 gives 0, both true.
        boolean shouldCompose = (changed & 3) != 2;
        int forceFlag = changed & 1;
        dx1 composerImpl = (dx1) composer;
        if (composerImpl.O(forceFlag, shouldCompose)) {
            ua5.b("Электронная почта", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 6, 0, 262142);
        } else {
            composerImpl.R();
        }
        return Unit.INSTANCE;
    }

    private static final Unit emailCodePromptContent$lambda$9$lambda$8(vl0 composer, int changed) {
        // Same mask-3 test as the email label body, with no scope check because there is no scope
        // parameter.
        boolean shouldCompose = (changed & 3) != 2;
        int forceFlag = changed & 1;
        dx1 composerImpl = (dx1) composer;
        if (composerImpl.O(forceFlag, shouldCompose)) {
            ua5.b("Код из письма", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 6, 0, 262142);
        } else {
            composerImpl.R();
        }
        return Unit.INSTANCE;
    }

    private static final Unit cancelButtonContent$lambda$11$lambda$10(id4 scope, vl0 composer, int changed) {
        // Scoped again, so the getClass null check and the mask-17 test return.
        scope.getClass();
        boolean shouldCompose = (changed & 17) != 16;
        int forceFlag = changed & 1;
        dx1 composerImpl = (dx1) composer;
        if (composerImpl.O(forceFlag, shouldCompose)) {
            ua5.b("Отмена", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 6, 0, 262142);
        } else {
            composerImpl.R();
        }
        return Unit.INSTANCE;
    }

    private static final Unit backButtonContent$lambda$19$lambda$18(id4 scope, vl0 composer, int changed) {
        // Same null check and mask-17 test as the cancel body. The arrow character is part of the
        // label literal.
        scope.getClass();
        boolean shouldCompose = (changed & 17) != 16;
        int forceFlag = changed & 1;
        dx1 composerImpl = (dx1) composer;
        if (composerImpl.O(forceFlag, shouldCompose)) {
            ua5.b("← Назад", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 6, 0, 262142);
        } else {
            composerImpl.R();
        }
        return Unit.INSTANCE;
    }

    private static final Unit findAppContent$lambda$21$lambda$20(vl0 composer, int changed) {
        // The last scopeless body, using the same mask-3 test. A false result from O leads to R,
        // as in every other body.
        boolean shouldCompose = (changed & 3) != 2;
        int forceFlag = changed & 1;
        dx1 composerImpl = (dx1) composer;
        if (composerImpl.O(forceFlag, shouldCompose)) {
            ua5.b("Найти приложение", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 6, 0, 262142);
        } else {
            composerImpl.R();
        }
        return Unit.INSTANCE;
    }
}
