// Stand-in for a minified type of the compiled code: a span map reader.
package unnamed;

public interface qv4 {
}
