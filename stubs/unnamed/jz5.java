// Stand-in for a minified type of the compiled code: a work spec id with its generation.
package unnamed;

public final class jz5 {
    public String a;
    public int b;
}
