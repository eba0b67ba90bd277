/*
 * Forwards its two Int arguments, first then second, to DashboardViewModel.moveProfile.
 */
package io.nekohasekai.sfa.compose.screen.dashboard

internal class MoveProfileRef(private val viewModel: DashboardViewModel) : (Int, Int) -> Unit {
  override fun invoke(p1: Int, p2: Int) {
    viewModel.moveProfile(p1, p2)
  }
}
