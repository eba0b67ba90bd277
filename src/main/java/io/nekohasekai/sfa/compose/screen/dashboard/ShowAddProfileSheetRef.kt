/*
 * Calls the view model's showAddProfileSheet each time this no-argument callback runs.
 */
package io.nekohasekai.sfa.compose.screen.dashboard

internal class ShowAddProfileSheetRef(private val viewModel: DashboardViewModel) : () -> Unit {
  override fun invoke() {
    viewModel.showAddProfileSheet()
  }
}
