package io.nekohasekai.sfa.compose.screen.dashboard

import io.nekohasekai.sfa.database.Profile

/**
 * Each invoke triggers one updateProfile call with the given profile.
 */
internal class UpdateProfileRef(private val viewModel: DashboardViewModel) : (Profile) -> Unit {
  override fun invoke(value: Profile) {
    viewModel.updateProfile(value)
  }
}
