/*
 * Holds a profile's source settings: a local path or a remote URL with update timing. The defaults
 * are a local profile that has never been updated (epoch zero).
 */
package io.nekohasekai.sfa.database

import java.util.Date

class TypedProfile {
    enum class Type {
        Local,
        Remote,
    }

    var type: Type = Type.Local
    var path: String = ""
    var remoteURL: String = ""
    var autoUpdate: Boolean = false
    var autoUpdateInterval: Int = 0
    var lastUpdated: Date = Date(0)
}
