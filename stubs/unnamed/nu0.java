// Stand-in for a minified type of the compiled code: a coroutine scope.
package unnamed;

public interface nu0 extends kotlinx.coroutines.CoroutineScope {
}
