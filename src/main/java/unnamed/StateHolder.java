/*
 * Holds one zm1 value, set once at construction.
 */
package unnamed;

public final class StateHolder {
    public final zm1 state;

    public StateHolder(zm1 state) {
        this.state = state;
    }
}
