package io.nekohasekai.sfa.compose.screen.dashboard

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import java.util.Comparator

// Orders networks with internet capability before those without.
internal class InternetFirstComparator(
    private val connectivity: ConnectivityManager,
) : Comparator<Network> {

    override fun compare(first: Network, second: Network): Int {
        // Second is compared to first, so an internet-capable first gives false to true, -1, and
        // sorts first.
        val secondInternet = connectivity.getNetworkCapabilities(second)
            ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
        // Missing capabilities (null) count as no internet.
        val firstInternet = connectivity.getNetworkCapabilities(first)
            ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
        return secondInternet.compareTo(firstInternet)
    }
}
