/*
 * Lists the four service states, from stopped through starting and started to stopping.
 */
package io.nekohasekai.sfa.constant

enum class Status {
    Stopped,
    Starting,
    Started,
    Stopping,
}
