/*
 * Calls the view model's hideAddProfileSheet each time this no-argument callback runs.
 */
package io.nekohasekai.sfa.compose.screen.dashboard

internal class HideAddProfileSheetRef(private val viewModel: DashboardViewModel) : () -> Unit {
  override fun invoke() {
    viewModel.hideAddProfileSheet()
  }
}
