/*
 * A (Boolean) -> Unit callback that passes the given flag, unchanged, to the view model's
 * toggleSystemProxy.
 */
package io.nekohasekai.sfa.compose.screen.dashboard

internal class ToggleSystemProxyAltRef(private val viewModel: DashboardViewModel) : (Boolean) -> Unit {
  override fun invoke(value: Boolean) {
    viewModel.toggleSystemProxy(value)
  }
}
