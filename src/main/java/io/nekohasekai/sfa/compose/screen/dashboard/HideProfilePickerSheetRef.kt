/*
 * Calls the view model's hideProfilePickerSheet each time this no-argument callback runs.
 */
package io.nekohasekai.sfa.compose.screen.dashboard

internal class HideProfilePickerSheetRef(private val viewModel: DashboardViewModel) : () -> Unit {
  override fun invoke() {
    viewModel.hideProfilePickerSheet()
  }
}
