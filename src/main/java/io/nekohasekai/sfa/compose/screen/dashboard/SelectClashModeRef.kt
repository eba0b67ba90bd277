/*
 * Forwards each String it receives, unchanged, to DashboardViewModel.selectClashMode and returns
 * nothing.
 */
package io.nekohasekai.sfa.compose.screen.dashboard

internal class SelectClashModeRef(private val viewModel: DashboardViewModel) : (String) -> Unit {
  override fun invoke(value: String) {
    viewModel.selectClashMode(value)
  }
}
