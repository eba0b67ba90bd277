// Stand-in for a minified type of the compiled code: a span map that follows text edits.
package unnamed;

public interface rv4 {
    void a(yb0 start, yb0 end);

    void b(yb0 start, yb0 end);

    qv4 read();
}
