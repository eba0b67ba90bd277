/*
 * A (String) -> Unit callback that passes the given string unchanged to the view model's
 * selectClashMode.
 */
package io.nekohasekai.sfa.compose.screen.dashboard

internal class SelectClashModeAltRef(private val viewModel: DashboardViewModel) : (String) -> Unit {
  override fun invoke(value: String) {
    viewModel.selectClashMode(value)
  }
}
