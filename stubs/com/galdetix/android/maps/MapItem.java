// Stand-in of the map host: an item on the map, with a type, a visibility and string/boolean
// meta values.
package com.galdetix.android.maps;

import java.util.HashMap;
import java.util.Map;

public class MapItem extends am {

    final Map<String, Object> meta = new HashMap<>();
    private String type = "";
    private boolean visible = true;
    private boolean clickable = true;
    private double zOrder;

    public MapItem(String uid) {
        super(uid);
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean getVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public double getZOrder() {
        return zOrder;
    }

    public void setZOrder(double zOrder) {
        this.zOrder = zOrder;
    }

    public boolean hasMetaValue(String key) {
        return meta.containsKey(key);
    }

    public void setMetaString(String key, String value) {
        meta.put(key, value);
    }

    public void setMetaBoolean(String key, boolean value) {
        meta.put(key, value);
    }

    /** Takes the item off the map. */
    public void removeFromGroup() {
        if (getGroup() != null)
            getGroup().g(this);
    }
}
