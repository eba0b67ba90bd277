// Stand-in for a minified type of the compiled code: the typography's composition local.
package unnamed;

public final class kl5 {
    public static final za1 a = new za1(new il5());
}
