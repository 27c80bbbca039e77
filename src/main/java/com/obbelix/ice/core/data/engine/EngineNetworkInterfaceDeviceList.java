/*
 * Wraps a list of network interface devices. The list starts empty, the getter returns the live
 * list, and the setter replaces it with whatever it is given, including null.
 */
package com.obbelix.ice.core.data.engine;

import java.util.ArrayList;
import java.util.List;

public class EngineNetworkInterfaceDeviceList {
    private List<EngineNetworkInterfaceDevice> list;

    public EngineNetworkInterfaceDeviceList() {
        this.list = new ArrayList<>();
    }

    public List<EngineNetworkInterfaceDevice> getList() {
        return list;
    }

    public void setList(List<EngineNetworkInterfaceDevice> list) {
        this.list = list;
    }
}
