/*
 * Calls the view model's showProfilePickerSheet each time this no-argument callback runs.
 */
package io.nekohasekai.sfa.compose.screen.dashboard

internal class ShowProfilePickerSheetRef(private val viewModel: DashboardViewModel) : () -> Unit {
  override fun invoke() {
    viewModel.showProfilePickerSheet()
  }
}
