/*
 * A no-argument callback that calls hideProfilePickerSheet on the view model it holds.
 */
package io.nekohasekai.sfa.compose.screen.dashboard

internal class HideProfilePickerSheetAltRef(private val viewModel: DashboardViewModel) : () -> Unit {
  override fun invoke() {
    viewModel.hideProfilePickerSheet()
  }
}
