/*
 * Wraps a list of talkers that starts as an empty ArrayList. getList returns that same list, so
 * callers add to it directly.
 */
package com.obbelix.ice.core.data.engine;

import java.util.ArrayList;
import java.util.List;

public class EngineTalkerList {
    private List<EngineTalker> list;

    public EngineTalkerList() {
        list = new ArrayList<>();
    }
    public List<EngineTalker> getList() {
        return list;
    }

    public void setList(List<EngineTalker> list) {
        this.list = list;
    }
}
