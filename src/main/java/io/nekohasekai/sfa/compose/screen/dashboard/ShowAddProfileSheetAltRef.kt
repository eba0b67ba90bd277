/*
 * A no-argument callback that calls showAddProfileSheet on the view model it holds.
 */
package io.nekohasekai.sfa.compose.screen.dashboard

internal class ShowAddProfileSheetAltRef(private val viewModel: DashboardViewModel) : () -> Unit {
  override fun invoke() {
    viewModel.showAddProfileSheet()
  }
}
