/*
 * A (Long) -> Unit callback that passes the given Long to the view model's selectProfile.
 */
package io.nekohasekai.sfa.compose.screen.dashboard

internal class SelectProfileAltRef(private val viewModel: DashboardViewModel) : (Long) -> Unit {
  override fun invoke(value: Long) {
    viewModel.selectProfile(value)
  }
}
