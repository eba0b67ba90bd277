// Stand-in for a minified type of the compiled code: a range to value map entry.
package unnamed;

import java.util.Map;

public final class dn5 implements Map.Entry {
    private final h24 key;
    private final Short value;

    public dn5(h24 range, Short value) {
        this.key = range;
        this.value = value;
    }

    @Override
    public Object getKey() {
        return key;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public Object setValue(Object value) {
        throw new UnsupportedOperationException();
    }
}
