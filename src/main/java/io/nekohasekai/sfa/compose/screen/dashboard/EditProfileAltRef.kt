/*
 * A (Profile) -> Unit callback that passes each profile it receives to the view model's
 * editProfile.
 */
package io.nekohasekai.sfa.compose.screen.dashboard

import io.nekohasekai.sfa.database.Profile

internal class EditProfileAltRef(private val viewModel: DashboardViewModel) : (Profile) -> Unit {
  override fun invoke(value: Profile) {
    viewModel.editProfile(value)
  }
}
