/*
 * Wraps a list of audio devices. It starts as an empty ArrayList, and setList swaps in the
 * caller's own list, even null.
 */
package com.obbelix.ice.core.data.engine;

import java.util.ArrayList;
import java.util.List;

public class EngineAudioDeviceList {
    private List<EngineAudioDevice> list = new ArrayList<>();

    public List<EngineAudioDevice> getList() {
        return list;
    }

    public void setList(List<EngineAudioDevice> list) {
        this.list = list;
    }
}
