// Stand-in for a minified type of the compiled code: a list of interactions.
package unnamed;

import java.util.ArrayList;

public class iu4 extends ArrayList {
}
