// Stand-in for the tunnel engine's service: holds the config's selector groups, switches the
// selected outbound, probes outbounds with a TCP connect, and reports its memory and threads. It
// moves no traffic, so it reports none.
package io.nekohasekai.libbox;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;

public final class BoxService {
    final Callable<String> configPath;
    private JSONObject config;
    private final Map<String, String> selected = new LinkedHashMap<>();
    private final Map<String, long[]> tests = new LinkedHashMap<>();
    private int reloads;

    BoxService(Callable<String> configPath, JSONObject config) {
        this.configPath = configPath;
        this.config = config;
    }

    public synchronized void start() {
        Libbox.running = this;
    }

    public synchronized void close() {
        if (Libbox.running == this) {
            Libbox.running = null;
        }
    }

    public synchronized int getReloads() {
        return reloads;
    }

    // A choice that the new config's selector no longer holds gives way to its default.
    synchronized void reload(JSONObject next) {
        config = next;
        Map<String, String> kept = new LinkedHashMap<>(selected);
        selected.clear();
        kept.forEach(this::selectOutbound);
        reloads++;
    }

    synchronized JSONObject outbound(String tag) {
        JSONArray outbounds = config.optJSONArray("outbounds");
        for (int i = 0; outbounds != null && i < outbounds.length(); i++) {
            if (tag.equals(outbounds.optJSONObject(i).optString("tag"))) {
                return outbounds.optJSONObject(i);
            }
        }
        return null;
    }

    public synchronized String selected(String groupTag) {
        JSONObject group = outbound(groupTag);
        if (group == null) {
            return null;
        }
        return selected.getOrDefault(groupTag, group.optString("default", group.optJSONArray("outbounds").optString(0)));
    }

    public synchronized boolean selectOutbound(String groupTag, String outboundTag) {
        JSONObject group = outbound(groupTag);
        JSONArray members = group == null ? null : group.optJSONArray("outbounds");
        for (int i = 0; members != null && i < members.length(); i++) {
            if (outboundTag.equals(members.optString(i))) {
                selected.put(groupTag, outboundTag);
                return true;
            }
        }
        return false;
    }

    // Probes every member of the group; a member that answers gets the time of the test and its
    // delay, one that does not keeps its last result.
    public void urlTest(String groupTag) {
        List<String> members = new ArrayList<>();
        synchronized (this) {
            JSONObject group = outbound(groupTag);
            JSONArray array = group == null ? null : group.optJSONArray("outbounds");
            for (int i = 0; array != null && i < array.length(); i++) {
                members.add(array.optString(i));
            }
        }
        for (String tag : members) {
            JSONObject outbound = outbound(tag);
            if (outbound == null || outbound.optString("server").isEmpty()) {
                continue;
            }
            long begin = System.nanoTime();
            // Times only a direct TCP connect to the outbound's server, with a 2000 ms limit,
            // where the sing-box URL test times an HTTP request sent through the outbound itself.
            try (Socket socket = new Socket()) {
                socket.connect(new InetSocketAddress(outbound.optString("server"), outbound.optInt("server_port")), 2000);
                long delay = (System.nanoTime() - begin) / 1_000_000;
                synchronized (this) {
                    tests.put(tag, new long[] {System.currentTimeMillis(), Math.max(1, delay)});
                }
            } catch (Exception ignored) {
            }
        }
    }

    // Each group as [tag, type, selected, [member tag, member type, test time, delay]...].
    public synchronized List<Object[]> groups() {
        List<Object[]> result = new ArrayList<>();
        JSONArray outbounds = config.optJSONArray("outbounds");
        for (int i = 0; outbounds != null && i < outbounds.length(); i++) {
            JSONObject group = outbounds.optJSONObject(i);
            JSONArray members = group.optJSONArray("outbounds");
            if (members == null) {
                continue;
            }
            List<Object[]> items = new ArrayList<>();
            for (int j = 0; j < members.length(); j++) {
                String tag = members.optString(j);
                JSONObject member = outbound(tag);
                long[] test = tests.getOrDefault(tag, new long[] {0, 0});
                items.add(new Object[] {tag, member == null ? "" : member.optString("type"), test[0], (int) test[1]});
            }
            result.add(new Object[] {group.optString("tag"), group.optString("type"), selected(group.optString("tag")), items});
        }
        return result;
    }

    public synchronized StatusMessage status() {
        StatusMessage message = new StatusMessage();
        // Memory is the JVM heap in use and goroutines is the count of live Java threads, where
        // libbox reports both from the Go runtime.
        message.memory = Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
        message.goroutines = Thread.activeCount();
        return message;
    }
}
