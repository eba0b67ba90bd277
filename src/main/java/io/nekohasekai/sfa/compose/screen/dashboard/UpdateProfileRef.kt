/*
 * Starts updateProfile as a coroutine in viewModelScope, so invoke returns without waiting for the
 * update to finish.
 */
package io.nekohasekai.sfa.compose.screen.dashboard

import androidx.lifecycle.viewModelScope
import io.nekohasekai.sfa.database.Profile
import kotlinx.coroutines.launch

internal class UpdateProfileRef(private val viewModel: DashboardViewModel) : (Profile) -> Unit {
  override fun invoke(value: Profile) {
    viewModel.viewModelScope.launch { viewModel.updateProfile(value) }
  }
}
