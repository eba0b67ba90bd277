/*
 * A no-argument callback that calls hideAddProfileSheet on the view model it holds.
 */
package io.nekohasekai.sfa.compose.screen.dashboard

internal class HideAddProfileSheetAltRef(private val viewModel: DashboardViewModel) : () -> Unit {
  override fun invoke() {
    viewModel.hideAddProfileSheet()
  }
}
