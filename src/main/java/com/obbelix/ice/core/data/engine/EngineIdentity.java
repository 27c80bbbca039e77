/*
 * Holds a node's identity strings behind plain getters and setters, with no checks or derived
 * values. The empty-string defaults only hold until a setter is called, because any setter also
 * stores null. No setter for avatar is declared here, so within this class it keeps its initial
 * empty value.
 */
package com.obbelix.ice.core.data.engine;

/**
 * Who a node is: its ids, names and avatar, as the engine's presence JSON names them. The strings
 * start empty.
 */
public class EngineIdentity {

    /**
     * Every field starts as "" rather than null, so a fresh identity can be read and concatenated
     * without null checks.
     */
    private String nodeId = "";
    private String userId = "";
    private String displayName = "";
    private String type = "";
    private String alias = "";
    private String email = "";
    private String firstName = "";
    private String lastName = "";
    private String avatar = "";

    public String getAlias() {
        return alias;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getNodeId() {
        return nodeId;
    }

    public String getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // Leaves out email, first and last names and avatar.
        return "EngineIdentity{nodeId=" + nodeId + ", userId=" + userId + ", displayName=" + displayName
                + ", type=" + type + ", alias=" + alias + "}";
    }
}
