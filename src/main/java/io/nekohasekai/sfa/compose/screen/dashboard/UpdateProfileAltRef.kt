/*
 * A (Profile) -> Unit callback that launches updateProfile in the view model's viewModelScope, so
 * invoke returns at once and the work is tied to that scope.
 */
package io.nekohasekai.sfa.compose.screen.dashboard

import androidx.lifecycle.viewModelScope
import io.nekohasekai.sfa.database.Profile
import kotlinx.coroutines.launch

internal class UpdateProfileAltRef(private val viewModel: DashboardViewModel) : (Profile) -> Unit {
  override fun invoke(value: Profile) {
    viewModel.viewModelScope.launch { viewModel.updateProfile(value) }
  }
}
