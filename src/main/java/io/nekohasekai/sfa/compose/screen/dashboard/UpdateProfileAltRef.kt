package io.nekohasekai.sfa.compose.screen.dashboard

import io.nekohasekai.sfa.database.Profile

/**
 * Calls updateProfile once per invoke with the profile as given.
 */
internal class UpdateProfileAltRef(private val viewModel: DashboardViewModel) : (Profile) -> Unit {
  override fun invoke(value: Profile) {
    viewModel.updateProfile(value)
  }
}
