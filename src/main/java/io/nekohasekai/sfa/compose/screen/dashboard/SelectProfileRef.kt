/*
 * Forwards each Long argument, unchanged, to DashboardViewModel.selectProfile and returns nothing.
 */
package io.nekohasekai.sfa.compose.screen.dashboard

internal class SelectProfileRef(private val viewModel: DashboardViewModel) : (Long) -> Unit {
  override fun invoke(value: Long) {
    viewModel.selectProfile(value)
  }
}
