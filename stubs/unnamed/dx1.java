// Stand-in for a minified type of the compiled code: a plain composer. It remembers nothing,
// reports every input as changed, composes every body it is asked about and answers each
// composition local with that key's default.
package unnamed;

public class dx1 implements vl0 {
    public boolean S;
    public long T;

    public boolean O(int forceFlag, boolean shouldCompose) {
        return shouldCompose || forceFlag != 0;
    }

    public void R() {
    }

    public void X(int key) {
    }

    public void p(boolean node) {
    }

    public Object L() {
        return ul0.a;
    }

    public void h0(Object value) {
    }

    public boolean c(float value) {
        return true;
    }

    public boolean d(int value) {
        return true;
    }

    public boolean f(Object value) {
        return true;
    }

    public boolean g(boolean value) {
        return true;
    }

    public boolean h(Object value) {
        return true;
    }

    public Object j(za1 key) {
        return key.a;
    }

    public qr3 l() {
        return new qr3();
    }

    public void b0() {
    }

    public void k(Object factory) {
    }

    public void k0() {
    }
}
