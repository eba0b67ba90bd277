// Stand-in for a minified type of the compiled code: a state holder that keeps its value.
package unnamed;

public class lp3 implements ia3 {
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
}
