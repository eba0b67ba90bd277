// Stand-in for the tunnel engine's status message: the running service's counters.
package io.nekohasekai.libbox;

public final class StatusMessage {
    long memory;
    int goroutines;
    /**
     * Nothing here sets the connection or traffic fields, so they stay zero and false.
     */
    int connectionsIn;
    int connectionsOut;
    boolean trafficAvailable;
    long uplink;
    long downlink;
    long uplinkTotal;
    long downlinkTotal;

    public long getMemory() {
        return memory;
    }

    public int getGoroutines() {
        return goroutines;
    }

    public int getConnectionsIn() {
        return connectionsIn;
    }

    public int getConnectionsOut() {
        return connectionsOut;
    }

    public boolean getTrafficAvailable() {
        return trafficAvailable;
    }

    public long getUplink() {
        return uplink;
    }

    public long getDownlink() {
        return downlink;
    }

    public long getUplinkTotal() {
        return uplinkTotal;
    }

    public long getDownlinkTotal() {
        return downlinkTotal;
    }
}
