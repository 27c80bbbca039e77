/*
 * Holds the options for one advanced transmission: a text alias, integer flags, a priority, a
 * subchannel tag, and whether to include a node id. Both constructors and every setter store
 * values exactly as given, with no range or null checks. A negative priority or a null alias
 * passes through unchanged to whatever reads this object.
 */
package com.obbelix.ice.core.data.engine;

public class EngineAdvancedTxParams {
    /**
     * Starts as an empty string, not null, so a default-built instance returns "" from getAlias
     * until setAlias(null) is called.
     */
    private String alias = "";
    private int flags = 0;
    private int priority = 0;
    private int subchannelTag = 0;
    private boolean includeNodeId = false;
    public EngineAdvancedTxParams() {}
    /**
     * Arguments are stored in the order they are declared. flags, priority and subchannelTag are
     * all plain ints, so swapping two of them at a call site still compiles but fills the wrong
     * fields.
     */
    public EngineAdvancedTxParams(String alias,
                                  int flags,
                                  int priority,
                                  int subchannelTag,
                                  boolean includeNodeId) {
        this.alias = alias;
        this.flags = flags;
        this.priority = priority;
        this.subchannelTag = subchannelTag;
        this.includeNodeId = includeNodeId;
    }
    public String getAlias() {
        return alias;
    }
    public int getFlags() {
        return flags;
    }
    public int getPriority() {
        return priority;
    }
    public int getSubchannelTag() {
        return subchannelTag;
    }
    public boolean isIncludeNodeId() {
        return includeNodeId;
    }
    public void setAlias(String alias) {
        this.alias = alias;
    }
    public void setFlags(int flags) {
        this.flags = flags;
    }
    public void setIncludeNodeId(boolean includeNodeId) {
        this.includeNodeId = includeNodeId;
    }
    public void setPriority(int priority) {
        this.priority = priority;
    }
    public void setSubchannelTag(int subchannelTag) {
        this.subchannelTag = subchannelTag;
    }
}
