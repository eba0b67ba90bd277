// Stand-in for a minified type of the compiled code: the block that collects interactions from a source; plain, it does nothing.
package unnamed;

public final class yz implements bw1 {
    public yz(h93 source, iu4 interactions, Object continuation, int arity) {
    }

    @Override
    public Object invoke(Object first, Object second) {
        return an5.a;
    }
}
