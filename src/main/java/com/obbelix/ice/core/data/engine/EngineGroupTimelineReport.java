/*
 * Result of a timeline query: an ended value and the list of events, which starts as an empty
 * ArrayList. setEvents stores the caller's list by reference, so passing null makes getEvents
 * return null.
 */
package com.obbelix.ice.core.data.engine;

import java.util.ArrayList;
import java.util.List;

public class EngineGroupTimelineReport {
    private long ended = 0;
    private List<EngineGroupTimeline> events = new ArrayList<EngineGroupTimeline>();

    public long getEnded() {
        return ended;
    }

    public List<EngineGroupTimeline> getEvents() {
        return events;
    }

    public void setEnded(long ended) {
        this.ended = ended;
    }

    public void setEvents(List<EngineGroupTimeline> events) {
        this.events = events;
    }
}
