/*
 * Scans a channel list once and keeps the indices of its first and last selected entries for the
 * getters to read.
 */
package com.obbelix.ice.core.util;

import com.galdetix.android.icet.data.IceTakTalkGroup;

import java.util.List;

/**
 * Finds the first and last selected channel of a list; -1 when none is selected.
 */
public class SelectionFinder {
    private int firstSelectedIndex = -1;
    private int lastSelectedIndex = -1;

    /**
     * Resets both indices before each scan, so an empty list, or one with nothing selected, leaves
     * -1; a single selected channel at index 3 sets both to 3.
     */
    public void findSelectedIndices(List<IceTakTalkGroup> channels) {
        firstSelectedIndex = -1;
        lastSelectedIndex = -1;
        for (int i = 0; i < channels.size(); i++) {
            if (channels.get(i).isSelected()) {
                if (firstSelectedIndex == -1) {
                    firstSelectedIndex = i;
                }
                lastSelectedIndex = i;
            }
        }
    }

    public int getFirstSelectedIndex() {
        return firstSelectedIndex;
    }

    public int getLastSelectedIndex() {
        return lastSelectedIndex;
    }
}
