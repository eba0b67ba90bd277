/*
 * A (Int, Int) -> Unit callback that passes both integers, in order, to the view model's
 * moveProfile.
 */
package io.nekohasekai.sfa.compose.screen.dashboard

internal class MoveProfileAltRef(private val viewModel: DashboardViewModel) : (Int, Int) -> Unit {
  override fun invoke(p1: Int, p2: Int) {
    viewModel.moveProfile(p1, p2)
  }
}
