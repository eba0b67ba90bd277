/*
 * Immutable snapshot of local account state in which every field has a default, so
 * AccountCredentials() means no session, unverified, unpaid and setup not complete.
 */
package io.nekohasekai.sfa.account

internal data class AccountCredentials(
    val sessionToken: String? = null,
    val subscriptionUrl: String? = null,
    val email: String? = null,
    val emailVerified: Boolean = false,
    val paidUntil: String? = null,
    val paid: Boolean = false,
    val setupComplete: Boolean = false,
)
