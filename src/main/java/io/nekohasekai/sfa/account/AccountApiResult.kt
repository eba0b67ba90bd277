/*
 * Immutable record pairing a session token and subscription URL with account identity, email
 * verification and payment fields.
 */
package io.nekohasekai.sfa.account

data class AccountApiResult(
    val sessionToken: String,
    val subscriptionUrl: String,
    val accountId: String,
    val email: String?,
    val emailVerified: Boolean,
    val paidUntil: String?,
    val paid: Boolean,
)
