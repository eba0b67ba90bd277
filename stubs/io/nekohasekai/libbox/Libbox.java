// Stand-in for the tunnel engine's binding (not rebuilt): it checks configs for real, formats
// byte counts, and runs a stand-in service that holds the selected outbounds and probes them, but
// moves no traffic.
package io.nekohasekai.libbox;

import java.io.File;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;

public final class Libbox {
    static String basePath;
    static String workingPath;
    static String tempPath;
    static BoxService running;

    private Libbox() {
    }

    public static void setup(String basePath, String workingPath, String tempPath) {
        Libbox.basePath = basePath;
        Libbox.workingPath = workingPath;
        Libbox.tempPath = tempPath;
    }

    public static String getWorkingPath() {
        return workingPath;
    }

    // Throws with a message naming the first fault: not JSON, no outbounds, an outbound without
    // type or tag, a repeated tag, or a selector that names a missing outbound.
    public static void checkConfig(String content) throws Exception {
        parse(content);
    }

    static JSONObject parse(String content) throws Exception {
        if (basePath == null || !new File(basePath).isDirectory()) {
            throw new IllegalStateException("libbox is not set up");
        }
        JSONObject config;
        try {
            config = new JSONObject(content);
        } catch (Exception e) {
            throw new Exception("decode config: " + e.getMessage());
        }
        JSONArray outbounds = config.optJSONArray("outbounds");
        if (outbounds == null || outbounds.length() == 0) {
            throw new Exception("missing outbounds");
        }
        Set<String> tags = new HashSet<>();
        for (int i = 0; i < outbounds.length(); i++) {
            JSONObject outbound = outbounds.getJSONObject(i);
            String tag = outbound.optString("tag");
            if (outbound.optString("type").isEmpty() || tag.isEmpty()) {
                throw new Exception("outbounds[" + i + "]: missing type or tag");
            }
            if (!tags.add(tag)) {
                throw new Exception("outbounds[" + i + "]: duplicate tag: " + tag);
            }
        }
        for (int i = 0; i < outbounds.length(); i++) {
            JSONObject outbound = outbounds.getJSONObject(i);
            JSONArray members = outbound.optJSONArray("outbounds");
            for (int j = 0; members != null && j < members.length(); j++) {
                if (!tags.contains(members.getString(j))) {
                    throw new Exception("outbound/" + outbound.optString("type") + "[" + outbound.optString("tag") + "]: outbound not found: " + members.getString(j));
                }
            }
        }
        return config;
    }

    public static String formatBytes(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        }
        String[] units = {"KB", "MB", "GB", "TB", "PB"};
        double value = bytes;
        int unit = -1;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.ROOT, "%.1f %s", value, units[unit]);
    }

    // A service for the config file that configPath names; serviceReload asks it again and reads
    // the file it names then.
    public static BoxService newService(Callable<String> configPath) throws Exception {
        return new BoxService(configPath, parse(read(configPath.call())));
    }

    static String read(String path) throws java.io.IOException {
        return new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(path)), java.nio.charset.StandardCharsets.UTF_8);
    }

    public static CommandClient newStandaloneCommandClient() {
        return new CommandClient();
    }
}
