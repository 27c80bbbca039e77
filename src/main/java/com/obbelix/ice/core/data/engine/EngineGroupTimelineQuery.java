/*
 * Filter for asking a group's timeline for events. It covers a maximum count, result ordering, a
 * started and ended window, and optional matches on direction, type, committed state, alias and
 * node id. All fields are plain values with no validation, and the no-argument constructor keeps
 * the field defaults.
 */
package com.obbelix.ice.core.data.engine;

public class EngineGroupTimelineQuery {
    /**
     * By default maxCount, both time bounds, onlyDirection and onlyType are 0, the alias and node
     * filters are empty strings, and mostRecentFirst and onlyCommitted are true.
     */
    private int maxCount = 0;
    private boolean mostRecentFirst = true;
    private long startedOnOrAfter = 0;
    private long endedOnOrBefore = 0;
    private int onlyDirection = 0;
    private int onlyType = 0;
    private boolean onlyCommitted = true;
    private String onlyAlias = "";
    private String onlyNodeId = "";

    /**
     * Parameters follow field order; startedOnOrAfter and endedOnOrBefore are adjacent longs,
     * onlyDirection and onlyType adjacent ints, and onlyAlias and onlyNodeId adjacent Strings, so
     * swapping either pair still compiles.
     */
    public EngineGroupTimelineQuery(int maxCount, boolean mostRecentFirst, long startedOnOrAfter, long endedOnOrBefore, int onlyDirection, int onlyType, boolean onlyCommitted, String onlyAlias, String onlyNodeId) {
        this.maxCount = maxCount;
        this.mostRecentFirst = mostRecentFirst;
        this.startedOnOrAfter = startedOnOrAfter;
        this.endedOnOrBefore = endedOnOrBefore;
        this.onlyDirection = onlyDirection;
        this.onlyType = onlyType;
        this.onlyCommitted = onlyCommitted;
        this.onlyAlias = onlyAlias;
        this.onlyNodeId = onlyNodeId;
    }

    public EngineGroupTimelineQuery() {
    }

    public long getEndedOnOrBefore() {
        return endedOnOrBefore;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public String getOnlyAlias() {
        return onlyAlias;
    }

    public int getOnlyDirection() {
        return onlyDirection;
    }

    public String getOnlyNodeId() {
        return onlyNodeId;
    }

    public int getOnlyType() {
        return onlyType;
    }

    public long getStartedOnOrAfter() {
        return startedOnOrAfter;
    }

    public boolean isMostRecentFirst() {
        return mostRecentFirst;
    }

    public boolean isOnlyCommitted() {
        return onlyCommitted;
    }

    public void setEndedOnOrBefore(long endedOnOrBefore) {
        this.endedOnOrBefore = endedOnOrBefore;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setMostRecentFirst(boolean mostRecentFirst) {
        this.mostRecentFirst = mostRecentFirst;
    }

    public void setOnlyAlias(String onlyAlias) {
        this.onlyAlias = onlyAlias;
    }

    public void setOnlyCommitted(boolean onlyCommitted) {
        this.onlyCommitted = onlyCommitted;
    }

    public void setOnlyDirection(int onlyDirection) {
        this.onlyDirection = onlyDirection;
    }

    public void setOnlyNodeId(String onlyNodeId) {
        this.onlyNodeId = onlyNodeId;
    }

    public void setOnlyType(int onlyType) {
        this.onlyType = onlyType;
    }

    public void setStartedOnOrAfter(long startedOnOrAfter) {
        this.startedOnOrAfter = startedOnOrAfter;
    }
}
