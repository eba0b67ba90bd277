// Stand-in for a minified type of the compiled code: the layout node's companion.
package unnamed;

public final class ml0 {
    public static final ml0 i = new ml0();
}
