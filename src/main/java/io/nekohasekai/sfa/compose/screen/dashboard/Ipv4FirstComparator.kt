/*
 * Sorts IPv4 addresses ahead of every other address kind; two addresses of the same kind compare
 * as equal.
 */
package io.nekohasekai.sfa.compose.screen.dashboard

import java.net.Inet4Address
import java.net.InetAddress
import java.util.Comparator

// Orders IPv4 addresses before other addresses.
internal class Ipv4FirstComparator : Comparator<InetAddress> {
    /**
     * For an IPv4 first and an IPv6 second, false.compareTo(true) gives -1, so first sorts
     * earlier.
     */
    override fun compare(first: InetAddress, second: InetAddress): Int =
        (second is Inet4Address).compareTo(first is Inet4Address)
}
