/*
 * Pairs an alias with a group id and an int status. The no-argument constructor sets both strings
 * to empty, and status stays at the int default of 0 until setStatus is called.
 */
package com.obbelix.ice.core.data.engine;

public class EngineGroupAlias {

    private int status;
    private String alias;
    private String groupId;

    public EngineGroupAlias() {
        this.alias = "";
        this.groupId = "";
    }

    public EngineGroupAlias(String alias, String groupId) {
        this.alias = alias;
        this.groupId = groupId;
    }

    public String getAlias() {
        return alias;
    }

    public String getGroupId() {
        return groupId;
    }

    public int getStatus() {
        return status;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
