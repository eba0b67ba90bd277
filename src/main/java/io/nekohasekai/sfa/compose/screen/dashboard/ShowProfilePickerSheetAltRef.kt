/*
 * A no-argument callback that calls showProfilePickerSheet on the view model it holds.
 */
package io.nekohasekai.sfa.compose.screen.dashboard

internal class ShowProfilePickerSheetAltRef(private val viewModel: DashboardViewModel) : () -> Unit {
  override fun invoke() {
    viewModel.showProfilePickerSheet()
  }
}
