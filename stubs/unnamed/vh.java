// Stand-in for a minified type of the compiled code: the animated value of an animatable.
package unnamed;

import androidx.compose.runtime.State;

public final class vh implements State {
    public Object value;

    public vh(Object value) {
        this.value = value;
    }

    @Override
    public Object getValue() {
        return value;
    }
}
