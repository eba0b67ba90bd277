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
        // The swap is deliberate: this reads second's capability and the next line reads first's.
        // So an internet-capable first compares false to true, giving -1 and sorting first.
        val firstInternet = connectivity.getNetworkCapabilities(second)
            ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
        // Missing capabilities (null) count as no internet.
        val secondInternet = connectivity.getNetworkCapabilities(first)
            ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
        return firstInternet.compareTo(secondInternet)
    }
}
