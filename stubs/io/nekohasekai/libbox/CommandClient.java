// Stand-in for the tunnel engine's command client: acts on the running stand-in service.
package io.nekohasekai.libbox;

import java.util.List;

public final class CommandClient {
    private BoxService service() throws Exception {
        BoxService service = Libbox.running;
        if (service == null) {
            throw new Exception("service not running");
        }
        return service;
    }

    // Reads the config file that the service's config path names now.
    public void serviceReload() throws Exception {
        BoxService service = service();
        service.reload(Libbox.parse(Libbox.read(service.configPath.call())));
    }

    public void selectOutbound(String groupTag, String outboundTag) throws Exception {
        if (!service().selectOutbound(groupTag, outboundTag)) {
            throw new Exception("outbound not found in selector: " + outboundTag);
        }
    }

    public void urlTest(String groupTag) throws Exception {
        service().urlTest(groupTag);
    }

    public List<Object[]> getGroups() throws Exception {
        return service().groups();
    }
}
