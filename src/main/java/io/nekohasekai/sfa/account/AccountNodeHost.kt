/*
 * Immutable remark, address and port triple describing one host entry.
 */
package io.nekohasekai.sfa.account

data class AccountNodeHost(
    val remark: String,
    val address: String,
    val port: Int,
)
