/*
 * Mutable record of one timeline event for a group: ids, an alias, type and direction codes, start
 * and end values, a URI and the event's audio length. Strings default to empty and the audio
 * holder to a new instance, so getters return non-null values until a setter stores null. Nothing
 * here checks that ended follows started or that the ids are consistent.
 */
package com.obbelix.ice.core.data.engine;

public class EngineGroupTimeline {
    private String id = "";
    private String groupId = "";
    private String thisNodeId = "";
    private String nodeId = "";
    private String alias = "";
    private int type = 1;
    /**
     * Each event gets its own audio instance; setAudio replaces it by reference.
     */
    private EngineGroupTimelineAudio audio = new EngineGroupTimelineAudio();
    private int direction = 1;
    /**
     * A new event starts as in progress with started and ended both 0, type 1 and direction 1.
     */
    private boolean inProgress = true;
    private long started = 0;
    private long ended = 0;
    private String uri = "";

    public String getAlias() {
        return alias;
    }

    public EngineGroupTimelineAudio getAudio() {
        return audio;
    }

    public int getDirection() {
        return direction;
    }

    public long getEnded() {
        return ended;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getId() {
        return id;
    }

    public String getNodeId() {
        return nodeId;
    }

    public long getStarted() {
        return started;
    }

    public String getThisNodeId() {
        return thisNodeId;
    }

    public int getType() {
        return type;
    }

    public String getUri() {
        return uri;
    }

    public boolean isInProgress() {
        return inProgress;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setAudio(EngineGroupTimelineAudio audio) {
        this.audio = audio;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public void setEnded(long ended) {
        this.ended = ended;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInProgress(boolean inProgress) {
        this.inProgress = inProgress;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    public void setStarted(long started) {
        this.started = started;
    }

    public void setThisNodeId(String thisNodeId) {
        this.thisNodeId = thisNodeId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
