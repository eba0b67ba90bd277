/*
 * Forwards each Profile it receives to DashboardViewModel.deleteProfile and returns nothing.
 */
package io.nekohasekai.sfa.compose.screen.dashboard

import io.nekohasekai.sfa.database.Profile

internal class DeleteProfileRef(private val viewModel: DashboardViewModel) : (Profile) -> Unit {
  override fun invoke(value: Profile) {
    viewModel.deleteProfile(value)
  }
}
