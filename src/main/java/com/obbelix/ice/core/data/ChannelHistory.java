/*
 * Wraps one engine group timeline as a history entry and derives its direction, talk duration,
 * start time text and an RX/TX avatar from it. The selected and playing flags are display state
 * kept only here, not in the timeline. Each entry gets an id from Utils.generateUserNodeId when it
 * is created.
 */
package com.obbelix.ice.core.data;

import android.graphics.Color;

import com.galdetix.coremap.log.Log;
import com.obbelix.ice.core.data.engine.EngineGroupTimeline;
import com.obbelix.ice.core.data.engine.EngineTalker;
import com.obbelix.ice.core.util.AvatarInitials;
import com.obbelix.ice.core.util.Utils;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

public class ChannelHistory {

    public enum HistoryType {
        RX, // Receive
        TX // Transmit
    }

    private EngineGroupTimeline timeline;
    private boolean selected = false;
    private boolean playing = false;
    /**
     * The id is taken once at construction and is not derived from the timeline.
     */
    private String id = Utils.generateUserNodeId();
    private String TAG = ChannelHistory.class.getSimpleName();

    public ChannelHistory(EngineGroupTimeline timeline) {
        this.timeline = timeline;
    }

    public AvatarInitials getAvatar () {
        int color;
        String label;
        // Received entries get a green "RX" badge and transmitted ones a red "TX" badge.
        if (getType() == HistoryType.RX){
            color = Color.parseColor("#00AA00");
            label = "RX";
        } else {
            color = Color.parseColor("#AA0000");
            label = "TX";
        }
        Log.v(TAG, "Generating initials avatar for " + timeline.getAlias() + " as " + label );
        return AvatarInitials.builder().buildRound(label, color, Utils.generateTextColor(color));
    }

    public String getId() {
        return id;
    }

    public long getTalkDuration() {
        // Start and end are in milliseconds, and the integer division drops the remainder, so
        // started 1000 and ended 4500 gives 3.
        return (timeline.getEnded() - timeline.getStarted()) / 1000;
    }

    public EngineTalker getTalkerId() {
        return new EngineTalker(timeline.getAlias (), timeline.getNodeId());
    }

    public EngineGroupTimeline getTimeline() {
        return timeline;
    }

    public String getTimestamp() {
        // Formats the start time in the device's default zone as 24-hour time, the full month
        // name, a two-digit day and a two-digit year.
        return Instant.ofEpochMilli(timeline.getStarted())
                .atZone(ZoneId.systemDefault())
                .toLocalDateTime()
                .format(DateTimeFormatter.ofPattern("HH:mm MMMM dd, uu"));
    }

    public HistoryType getType() {
        // Only direction 1 counts as received; any other value is reported as transmitted.
        if (timeline.getDirection() == 1)
            return HistoryType.RX;
        else
            return HistoryType.TX;
    }

    public boolean isPlaying() {
        return playing;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
