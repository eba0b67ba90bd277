/*
 * Forwards each Profile it receives to DashboardViewModel.editProfile and returns nothing.
 */
package io.nekohasekai.sfa.compose.screen.dashboard

import io.nekohasekai.sfa.database.Profile

internal class EditProfileRef(private val viewModel: DashboardViewModel) : (Profile) -> Unit {
  override fun invoke(value: Profile) {
    viewModel.editProfile(value)
  }
}
