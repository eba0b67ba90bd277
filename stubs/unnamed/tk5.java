// Stand-in for a minified type of the compiled code: a value converter for animations.
package unnamed;

public final class tk5 {
}
