/*
 * Pairs a talker alias with a node id. The no-argument constructor sets both to empty strings, so
 * the getters return non-null until a setter or the other constructor stores null.
 */
package com.obbelix.ice.core.data.engine;

public class EngineTalker {
    private String alias;
    private String nodeId;

    public EngineTalker() {
        alias = "";
        nodeId = "";
    }

    public EngineTalker(String alias, String nodeId) {
        this.alias = alias;
        this.nodeId = nodeId;
    }

    public String getAlias() {
        return alias;
    }

    public String getNodeId() {
        return nodeId;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }
}
