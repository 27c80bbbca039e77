/*
 * Immutable record of one call: direction, missed flag, start timestamp, duration and remote
 * party. It converts to and from org.json objects with matching keys, so toJson output is accepted
 * by fromJson. It also builds the relative-time and duration strings used for display.
 */
package com.galdetix.android.icet.data;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class CallLogItem {
    private final Direction direction;
    private final boolean missed;
    private final long timestamp;
    private final long durationMilliseconds;
    private final String remotePartyName;
    private final String remotePartyId;

    /**
     * Null names or ids become "" here, so the getters never return null for them.
     */
    public CallLogItem(Direction direction, boolean missed, long timestamp, long durationMilliseconds, String remotePartyName, String remotePartyId) {
        this.direction = direction;
        this.missed = missed;
        this.timestamp = timestamp;
        this.durationMilliseconds = durationMilliseconds;
        this.remotePartyName = remotePartyName == null ? "" : remotePartyName;
        this.remotePartyId = remotePartyId == null ? "" : remotePartyId;
    }

    /**
     * Throws JSONException if direction, missed, timestamp or durationMilliseconds is absent or of
     * the wrong type. Throws IllegalArgumentException if direction is not exactly an enum constant
     * name. The remote party fields are optional and default to "".
     */
    public static CallLogItem fromJson(JSONObject jsonObject) throws JSONException {
        Direction direction = Direction.valueOf(jsonObject.getString("direction"));
        boolean missed = jsonObject.getBoolean("missed");
        long timestamp = jsonObject.getLong("timestamp");
        long durationMilliseconds = jsonObject.getLong("durationMilliseconds");
        String remotePartyName = jsonObject.optString("remotePartyName", "");
        String remotePartyId = jsonObject.optString("remotePartyId", "");

        return new CallLogItem(direction, missed, timestamp, durationMilliseconds, remotePartyName, remotePartyId);
    }

    /**
     * Uses elapsed whole seconds since the timestamp. For example, a call 5400 s ago gives mins 90
     * and hours 1, so the result is "1 hour ago". A timestamp in the future gives a negative value
     * and falls into "Just now".
     */
    public String getCallTimeDisplay() {
        long timeSinceCall = (System.currentTimeMillis() - timestamp) / 1000;
        long mins = timeSinceCall / 60;
        long hours = mins / 60;
        long days = hours / 24;
        String displayTime;
        if (timeSinceCall < 15) {
            displayTime = "Just now";
        } else if (timeSinceCall < 60) {
            displayTime = "A few seconds ago";
        } else if (mins < 60) {
            displayTime = mins + (mins == 1 ? " min ago" : " mins ago");

        } else if (hours < 24) {
            displayTime = hours + (hours == 1 ? " hour ago" : " hours ago");
        } else if (days == 1) {
            displayTime = "Yesterday";
        } else {
            displayTime = days + " days ago";
        }
        return displayTime;
    }

    public Direction getDirection() {
        return direction;
    }

    /**
     * Zero or negative durations give an empty string. For example, 3725000 ms is 3725 s, which
     * gives hours 1, mins 2 and seconds 5, shown as "(1:02:05)". 65000 ms gives "(1:05)". Under
     * 1000 ms shows "(0:00)".
     */
    public String getDurationDisplay() {
        if (durationMilliseconds <= 0) {
            return "";
        }
        long secondsRemaining = durationMilliseconds / 1000;
        long hours = secondsRemaining / 3600;
        secondsRemaining = secondsRemaining % 3600;
        long mins = secondsRemaining / 60;
        long seconds = secondsRemaining % 60;
        String display;
        if (hours > 0) {
            display = String.format(Locale.US,"(%d:%02d:%02d)", hours, mins, seconds);
        } else {
            display = String.format(Locale.US,"(%d:%02d)", mins, seconds);
        }
        return display;
    }

    public long getDurationMilliseconds() {
        return durationMilliseconds;
    }

    public enum Direction {
        INCOMING,
        OUTGOING
    }

    public String getRemotePartyId() {
        return remotePartyId;
    }

    public String getRemotePartyName() {
        return remotePartyName;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean isMissed() {
        return missed;
    }

    /**
     * Writes direction by its enum name so that fromJson's valueOf can read it back.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("direction", direction.name());
        jsonObject.put("missed", missed);
        jsonObject.put("timestamp", timestamp);
        jsonObject.put("durationMilliseconds", durationMilliseconds);
        jsonObject.put("remotePartyName", remotePartyName);
        jsonObject.put("remotePartyId", remotePartyId);

        return jsonObject;
    }
}
