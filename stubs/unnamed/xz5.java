// Stand-in for a minified type of the compiled code: a work spec.
package unnamed;

public final class xz5 {
    public final State b = new State();
    public Object j;

    public static final class State {
        public boolean finished;

        public boolean a() {
            return finished;
        }
    }
}
