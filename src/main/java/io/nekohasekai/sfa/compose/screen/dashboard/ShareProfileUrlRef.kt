/*
 * Forwards each Profile it receives to DashboardViewModel.shareProfileURL rather than
 * shareProfile, and returns nothing.
 */
package io.nekohasekai.sfa.compose.screen.dashboard

import io.nekohasekai.sfa.database.Profile

internal class ShareProfileUrlRef(private val viewModel: DashboardViewModel) : (Profile) -> Unit {
  override fun invoke(value: Profile) {
    viewModel.shareProfileURL(value)
  }
}
