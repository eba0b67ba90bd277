package io.nekohasekai.sfa.utils

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

// The server this app controls remotely; null while it controls its own tunnel.
object RemoteControlManager {
    val remoteServer: StateFlow<String?> = MutableStateFlow(null)
}
