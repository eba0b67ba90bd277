/*
 * Holds one profile row: database id, list order, name, and its typed source settings.
 */
package io.nekohasekai.sfa.database

data class Profile(
    var id: Long = 0L,
    var userOrder: Long = 0L,
    var name: String = "",
    var typed: TypedProfile = TypedProfile(),
)
