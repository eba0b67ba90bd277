/*
 * A (Profile) -> Unit callback that hands each profile it receives to the view model's
 * deleteProfile.
 */
package io.nekohasekai.sfa.compose.screen.dashboard

import io.nekohasekai.sfa.database.Profile

internal class DeleteProfileAltRef(private val viewModel: DashboardViewModel) : (Profile) -> Unit {
  override fun invoke(value: Profile) {
    viewModel.deleteProfile(value)
  }
}
