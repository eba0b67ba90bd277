// Stand-in for a minified type of the compiled code: a work foreground updater holding the work specs and the processor.
package unnamed;

public final class iz5 {
    public ky3 b;
    public final Specs c = new Specs();

    // Looks up work specs by id.
    public static final class Specs {
        public xz5 c(String id) {
            return null;
        }
    }
}
