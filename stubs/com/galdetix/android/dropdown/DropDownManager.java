// Stand-in of the map host: keeps the drop-downs on screen. A new drop-down hides the one shown
// before it; when the top one closes, the one under it comes back. Drop-downs of an earlier host
// (map view) are forgotten when a new one shows.
package com.galdetix.android.dropdown;

import java.util.ArrayList;
import java.util.List;

public class DropDownManager {

    private static final DropDownManager instance = new DropDownManager();
    private final List<DropDown> shown = new ArrayList<>();

    public static DropDownManager getInstance() {
        return instance;
    }

    public static DropDownManager a() {
        return instance;
    }

    /** Associates a drop-down with a key of the host's tools; the stand-in host has no such tools. */
    public void a(String key, DropDownReceiver receiver) {
    }

    /** Drops the association made by a(String, DropDownReceiver). */
    public void b(String key, DropDownReceiver receiver) {
    }

    /** Closes every drop-down. */
    public void e() {
        for (DropDown dd : new ArrayList<>(shown))
            dd.receiver.closeDropDown();
    }

    /** Whether the receiver's drop-down is hidden, so that it can be unhidden. */
    public boolean a(DropDownReceiver receiver) {
        for (DropDown dd : shown)
            if (dd.receiver == receiver)
                return dd.hidden;
        return false;
    }

    /**
     * Hands the device back button to the top drop-down; false when none is shown. A drop-down
     * shown with ignoreBack keeps itself open when its receiver leaves the press unhandled.
     */
    public boolean onBackButtonPressed() {
        if (shown.isEmpty())
            return false;
        DropDown top = shown.get(shown.size() - 1);
        if (!top.receiver.onBackButtonPressed() && !top.ignoreBack)
            top.receiver.closeDropDown();
        return true;
    }

    void show(DropDown dd) {
        shown.removeIf(d -> d.receiver.getMapView() != dd.receiver.getMapView());
        if (!shown.isEmpty())
            shown.get(shown.size() - 1).setHidden(true);
        shown.add(dd);
        if (dd.listener != null)
            dd.listener.onDropDownVisible(true);
    }

    void closed(DropDown dd) {
        boolean wasTop = !shown.isEmpty() && shown.get(shown.size() - 1) == dd;
        shown.remove(dd);
        if (wasTop && !shown.isEmpty() && shown.get(shown.size() - 1).hidden)
            shown.get(shown.size() - 1).setHidden(false);
    }
}
