/*
 * Holds five composable lambdas for the account setup screen, each a cj0 built from a cl4 or j2
 * instance and a fixed integer key. Each public $lambda$ method forwards to a private body. That
 * body draws one fixed Russian label through ua5.b when composer.O returns true and calls
 * composer.R otherwise. The two-argument bodies test the low two bits of the flags, the
 * three-argument bodies test the mask 17, and the getters expose each lambda under a name built
 * from its key.
 */
package io.nekohasekai.sfa.account;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import unnamed.cj0;
import unnamed.cl4;
import unnamed.dx1;
import unnamed.id4;
import unnamed.j2;
import unnamed.ua5;
import unnamed.vl0;

public final class AccountSetupScreenLambdas {

    public static final AccountSetupScreenLambdas INSTANCE = new AccountSetupScreenLambdas();

    /**
     * Built once when the class loads; the integer given to cj0 reappears in its getter's name,
     * with a leading minus written as an underscore, so -945999352 is served by
     * getLambda$_945999352$.
     */
    private static Function2 emailLabelLambda = new cj0(
            new cl4(15), false, -945999352);

    public static Unit emailLabelLambda$lambda$0(vl0 composer, int i) {
        return emailLabelBody(composer, i);
    }

    private static Function2 codeFromEmailLambda = new cj0(
            new cl4(16), false, 403821453);

    public static Unit codeFromEmailLambda$lambda$1(vl0 composer, int i) {
        return codeFromEmailBody(composer, i);
    }

    private static Function3 backButtonLambda = new cj0(
            new j2(3), false, 1398983237);

    public static Unit backButtonLambda$lambda$2(id4 scope, vl0 composer, int i) {
        return backButtonBody(scope, composer, i);
    }

    private static Function3 restoreByEmailLambda = new cj0(
            new j2(4), false, -1220526393);

    public static Unit restoreByEmailLambda$lambda$3(id4 scope, vl0 composer, int i) {
        return restoreByEmailBody(scope, composer, i);
    }

    private static Function3 retryButtonLambda = new cj0(
            new j2(5), false, 311350300);

    public static Unit retryButtonLambda$lambda$4(id4 scope, vl0 composer, int i) {
        return retryButtonBody(scope, composer, i);
    }

    private static final Unit emailLabelBody(vl0 vl0Var, int i8) {
        dx1 composer = (dx1) vl0Var;
        // The second argument to composer.O is false only when bits 0 and 1 of i8 are exactly 2:
        // an i8 of 2 or 6 gives false, while 0, 1 or 3 give true.
        if (composer.O(i8 & 1, (i8 & 3) != 2)) {
            ua5.b("Электронная почта", null, 0L, 0L, null, null, 0L,
                    null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
        } else {
            composer.R();
        }
        return Unit.INSTANCE;
    }

    private static final Unit codeFromEmailBody(vl0 vl0Var, int i8) {
        dx1 composer = (dx1) vl0Var;
        if (composer.O(i8 & 1, (i8 & 3) != 2)) {
            ua5.b("Код из письма", null, 0L, 0L, null, null, 0L,
                    null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
        } else {
            composer.R();
        }
        return Unit.INSTANCE;
    }

    private static final Unit backButtonBody(id4 scope, vl0 vl0Var, int i8) {
        dx1 composer = (dx1) vl0Var;
        // The three-argument bodies test bits 0 and 4 instead: an i8 of 16 or 18 gives false,
        // since 18 & 17 is 16, while 0, 1 or 17 give true.
        if (composer.O(i8 & 1, (i8 & 17) != 16)) {
            ua5.b("Назад", null, 0L, 0L, null, null, 0L,
                    null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
        } else {
            composer.R();
        }
        return Unit.INSTANCE;
    }

    private static final Unit restoreByEmailBody(id4 scope, vl0 vl0Var, int i8) {
        dx1 composer = (dx1) vl0Var;
        if (composer.O(i8 & 1, (i8 & 17) != 16)) {
            ua5.b("Восстановить по e-mail", null, 0L, 0L, null, null, 0L,
                    null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
        } else {
            composer.R();
        }
        return Unit.INSTANCE;
    }

    private static final Unit retryButtonBody(id4 scope, vl0 vl0Var, int i8) {
        dx1 composer = (dx1) vl0Var;
        if (composer.O(i8 & 1, (i8 & 17) != 16)) {
            ua5.b("Повторить", null, 0L, 0L, null, null, 0L,
                    null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
        } else {
            composer.R();
        }
        return Unit.INSTANCE;
    }

    /**
     * Each getter returns the shared static lambda, so every caller gets the same object rather
     * than a new one per call.
     */
    public final Function3 getLambda$_1220526393$Yastreb_VPN_Yastreb_VPN_1_16_10_otherRelease() {
        return restoreByEmailLambda;
    }

    public final Function2 getLambda$_945999352$Yastreb_VPN_Yastreb_VPN_1_16_10_otherRelease() {
        return emailLabelLambda;
    }

    public final Function3 getLambda$1398983237$Yastreb_VPN_Yastreb_VPN_1_16_10_otherRelease() {
        return backButtonLambda;
    }

    public final Function3 getLambda$311350300$Yastreb_VPN_Yastreb_VPN_1_16_10_otherRelease() {
        return retryButtonLambda;
    }

    public final Function2 getLambda$403821453$Yastreb_VPN_Yastreb_VPN_1_16_10_otherRelease() {
        return codeFromEmailLambda;
    }
}
