/*
 * Fetches account status by passing the token straight to AccountApi.me.
 */
package io.nekohasekai.sfa.compose.screen.settings

import io.nekohasekai.sfa.account.AccountApi

internal suspend fun fetchAccountStatus(token: String) = AccountApi.me(token)
