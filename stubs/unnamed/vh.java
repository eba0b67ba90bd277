// Stand-in for a minified type of the compiled code: the animated value of an animatable.
package unnamed;

public final class vh implements ww4 {
    public Object value;

    public vh(Object value) {
        this.value = value;
    }

    @Override
    public Object getValue() {
        return value;
    }
}
