/*
 * A (Profile) -> Unit callback that passes each profile to the view model's shareProfileURL, not
 * to shareProfile.
 */
package io.nekohasekai.sfa.compose.screen.dashboard

import io.nekohasekai.sfa.database.Profile

internal class ShareProfileUrlAltRef(private val viewModel: DashboardViewModel) : (Profile) -> Unit {
  override fun invoke(value: Profile) {
    viewModel.shareProfileURL(value)
  }
}
