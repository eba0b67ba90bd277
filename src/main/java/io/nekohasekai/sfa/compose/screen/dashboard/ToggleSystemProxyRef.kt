/*
 * Forwards each Boolean it receives to DashboardViewModel.toggleSystemProxy and returns nothing.
 */
package io.nekohasekai.sfa.compose.screen.dashboard

internal class ToggleSystemProxyRef(private val viewModel: DashboardViewModel) : (Boolean) -> Unit {
  override fun invoke(value: Boolean) {
    viewModel.toggleSystemProxy(value)
  }
}
