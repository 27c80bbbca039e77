/*
 * Describes one presence record: identity, location, custom text, connectivity, power,
 * disposition, optional flags and timestamps, and group aliases. Group aliases are kept twice. A
 * transient map keyed by group id is what add, remove and clear change, and after each of those
 * changes an array snapshot is rebuilt from the map. The array is what getGroupAliases returns,
 * and it is the copy that is not marked transient. The boxed Boolean and Long fields keep unset
 * apart from false or zero internally, but their getters report unset as false or 0. userStatus
 * and managedUser are transient local state that both constructors reset.
 */
package com.obbelix.ice.core.data.engine;

import com.obbelix.ice.core.types.UserStatusType;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class EnginePresenceDescriptor {


    private EngineIdentity identity;
    private EngineLocation location;
    private String custom;
    private EngineConnectivity connectivity;
    private EnginePower power;
    private int disposition;
    /**
     * Boxed so that unset (null) differs from false internally; isSelf still reports null as
     * false.
     */
    private Boolean self;
    private Boolean announceOnReceive;
    private String comment;
    private EngineGroupAlias[] groupAliases;
    /**
     * Both timestamps are boxed and start null; getNextUpdate and getTs return 0 while they are
     * unset.
     */
    private Long nextUpdate;
    private Long ts;
    /**
     * Keyed by group id, so adding an alias whose id is already present replaces the earlier entry
     * instead of adding a second one.
     */
    private transient Map<String, EngineGroupAlias> groupAliasList;
    private transient UserStatusType userStatus;

    private transient boolean managedUser;

    /**
     * Unlike the other constructor, this fills identity, location, connectivity and power with
     * fresh default objects and sets custom to an empty string, so those getters start non-null.
     */
    public EnginePresenceDescriptor() {
        groupAliasList = new ConcurrentHashMap<>();
        userStatus = UserStatusType.unknown;
        disposition = 0;
        identity = new EngineIdentity();
        location = new EngineLocation();
        custom ="";
        connectivity = new EngineConnectivity();
        power = new EnginePower();
        groupAliases = null;
        comment = null;
        ts = null;
        nextUpdate = null;
        managedUser = false;
        self = null;
        announceOnReceive = null;
    }

    /**
     * Stores the given sections by reference without null checks. The map starts empty but the
     * array is null, so hasGroupAliases is false until the first add.
     */
    public EnginePresenceDescriptor(EngineIdentity identity, EngineLocation location, String custom, EngineConnectivity connectivity, EnginePower power, int disposition) {
        this.identity = identity;
        this.location = location;
        this.custom = custom;
        this.connectivity = connectivity;
        this.power = power;
        this.disposition = disposition;
        groupAliasList = new ConcurrentHashMap<>();
        userStatus = UserStatusType.unknown;
        groupAliases = null;
        comment = null;
        ts = null;
        nextUpdate = null;
        managedUser = false;
        self = null;
        announceOnReceive = null;
    }

    /**
     * Each call allocates a new array from the map's current values, so arrays handed out earlier
     * stay unchanged. Order follows ConcurrentHashMap iteration, not the order aliases were added.
     */
    private void updateGroupAliasesFromList() {
        groupAliases = groupAliasList.values().toArray(new EngineGroupAlias[0]);
    }

    /**
     * The map is updated first so the rebuilt array includes the new alias. A null alias, or one
     * whose group id is null, makes the map throw NullPointerException.
     */
    public void addGroupAlias(EngineGroupAlias groupAlias) {
        groupAliasList.put(groupAlias.getGroupId(), groupAlias);
        updateGroupAliasesFromList();
    }

    /**
     * Leaves an empty array rather than null; hasGroupAliases still returns false through its
     * length check.
     */
    public void clearGroupAliasList() {
        groupAliasList.clear();
        updateGroupAliasesFromList();
    }

    public boolean getAnnounceOnReceive() {
        if (announceOnReceive != null)
            return announceOnReceive;
        return false;
    }

    public String getComment() {
        return comment;
    }

    public EngineConnectivity getConnectivity() {
        return connectivity;
    }

    public String getCustom() {
        return custom;
    }

    public int getDisposition() {
        return disposition;
    }

    public EngineGroupAlias[] getGroupAliases() {
        return groupAliases;
    }

    public EngineIdentity getIdentity() {
        return identity;
    }

    public EngineLocation getLocation() {
        return location;
    }

    public long getNextUpdate() {
        if (nextUpdate != null)
            return nextUpdate.longValue();
        return 0;
    }

    public EnginePower getPower() {
        return power;
    }

    public long getTs() {
        if (ts != null)
            return ts;
        return 0;
    }

    public UserStatusType getUserStatus() {
        return userStatus;
    }

    public boolean hasGroupAliases() {
        // True only when the array exists and holds at least one alias; both null and empty count
        // as none.
        return (groupAliases != null && groupAliases.length != 0);
    }

    /**
     * Stores the flag; after this call the field is no longer unset, and getAnnounceOnReceive
     * returns the stored value.
     */
    public void isAnnounceOnReceive(boolean announceOnReceive) {
        this.announceOnReceive = announceOnReceive;
    }

    public boolean isManagedUser() {
        return managedUser;
    }

    public boolean isSelf() {
        if (self != null)
            return self;
        return false;
    }

    /**
     * The array is rebuilt only when an entry was actually removed. An unknown id returns false
     * and leaves the array untouched, and a null id makes the map throw NullPointerException.
     */
    public boolean removeGroupAlias(String groupId) {
        if (groupAliasList.remove(groupId) != null) {
            updateGroupAliasesFromList();
            return true;
        }
        return false;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setConnectivity(EngineConnectivity connectivity) {
        this.connectivity = connectivity;
    }

    public void setCustom(String custom) {
        this.custom = custom;
    }

    public void setDisposition(int disposition) {
        this.disposition = disposition;
    }

    /**
     * Replaces only the array and leaves the map alone, so the next add, remove or clear rebuilds
     * the array from the map and drops anything set here.
     */
    public void setGroupAliases(EngineGroupAlias[] groupAliases) {
        this.groupAliases = groupAliases;
    }

    public void setIdentity(EngineIdentity identity) {
        this.identity = identity;
    }

    public void setLocation(EngineLocation location) {
        this.location = location;
    }

    public void setManagedUser(boolean managedUser) {
        this.managedUser = managedUser;
    }

    public void setNextUpdate(long nextUpdate) {
        this.nextUpdate = nextUpdate;
    }

    public void setPower(EnginePower power) {
        this.power = power;
    }

    public void setSelf(boolean self) {
        this.self = self;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }

    public void setUserStatus(UserStatusType userStatus) {
        this.userStatus = userStatus;
    }

    /**
     * Prints only identity, self, userStatus and location; self appears as null when it was never
     * set.
     */
    @Override
    public String toString() {
        return "EnginePresenceDescriptor{" +
                "identity=" + identity +
                ", self=" + self +
                ", userStatus=" + userStatus +
                ", location=" + location +
                '}';
    }

}
