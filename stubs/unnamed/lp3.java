// Stand-in for a minified type of the compiled code: a state holder that keeps its value.
package unnamed;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class lp3 implements MutableState {
    private Object value;

    public lp3(Object value) {
        this.value = value;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public void setValue(Object value) {
        this.value = value;
    }

    @Override
    public Object component1() {
        return value;
    }

    @Override
    public Function1 component2() {
        return newValue -> {
            value = newValue;
            return Unit.INSTANCE;
        };
    }
}
