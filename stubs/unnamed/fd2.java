// Stand-in for a minified type of the compiled code: an animation state rebuilt from a start and a target value.
package unnamed;

import androidx.compose.runtime.MutableState;

public final class fd2 {
    public Object X;
    public Object Y;
    public k65 a0;
    public boolean b0;
    public boolean c0;
    public final Running e0 = new Running();

    // Holds the running flag.
    public static final class Running {
        public final MutableState b = new lp3(Boolean.FALSE);
    }
}
