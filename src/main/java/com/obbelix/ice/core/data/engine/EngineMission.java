/*
 * Models a mission as a set of static groups plus a separate set of dynamic groups. Static groups
 * live in a CopyOnWriteArrayList that is iterated and changed in place. Dynamic groups live in a
 * ConcurrentHashMap keyed by group id. Lookup, index and removal methods match a group by either
 * its id or its audio stream id, checking static groups before dynamic ones. addGroup re-applies
 * saved active, selected and muted states through Utils after each addition. updateId derives
 * deterministic ids for the mission and its static groups.
 */
package com.obbelix.ice.core.data.engine;

import com.galdetix.android.icet.IceTakUtil;
import com.galdetix.coremap.log.Log;
import com.obbelix.ice.core.data.ActiveConfiguration;
import com.obbelix.ice.core.data.Constants;
import com.obbelix.ice.core.types.GroupType;
import com.obbelix.ice.core.util.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class EngineMission {
    private static final String TAG = EngineMission.class.getSimpleName();
    private String id;
    private String name;
    private String description;
    /**
     * PIN code required to join mission. Empty if no PIN required.
     */
    private String pin;
    private EngineMissionMeta meta;
    private CopyOnWriteArrayList<EngineGroup> groups;
    /**
     * Marked transient, so Java serialization and Gson's default settings skip it, and dynamic
     * groups are not carried by a serialized mission. It is set only by this initializer, not by
     * either constructor.
     */
    private transient ConcurrentHashMap<String, EngineGroup> dynamicGroups = new ConcurrentHashMap<>();

    public EngineMission() {
        // A new id is generated for every mission built with this constructor; updateId can later
        // replace it with a derived one.
        this.id = Utils.generateMissionId();
        this.name = "";
        this.description = "";
        this.pin = "";
        this.meta = new EngineMissionMeta();
        this.groups = new CopyOnWriteArrayList<>();
    }


    public EngineGroup getGroup(String id) {
        return getGroup(id, true);
    }

    /**
     * Removes only the first static group whose id or audio stream id equals id, and never touches
     * dynamic groups. Removing inside the loop is allowed because a CopyOnWriteArrayList iterates
     * over a snapshot.
     */
    public boolean removeGroup(String id) {
        if(groups != null) {
            for(EngineGroup g : groups) {
                if(g.getId().equals(id)|| (g.getAudioStreamId() != null && g.getAudioStreamId().equals(id))){
                    groups.remove(g);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Searches static list first, then the dynamic groups.
     * @param id group id or audio stream id
     * @return the matching group or null
     */
    public EngineGroup getGroup(String id, boolean includeDynamic) {
        if(groups != null) {
            for(EngineGroup g : groups) {
                if(g.getId().equals(id)
                        || id.equals(g.getAudioStreamId())) {
                    return g;
                }
            }
        }

        if(includeDynamic && dynamicGroups != null) {
            for(EngineGroup g : dynamicGroups.values()) {
                if(g.getId().equals(id)
                        || id.equals(g.getAudioStreamId())) {
                    return g;
                }
            }
        }

        return null;
    }

    /**
     * Removes by EngineGroup.equals from the static list only.
     */
    public void removeGroup(EngineGroup gd) {
        groups.remove(gd);
    }

    /**
     * Standard constructor
     * @param id
     * @param name
     * @param description
     * @param pin
     * @param meta
     * @param groups
     */
    public EngineMission(String id, String name, String description, String pin, EngineMissionMeta meta, List<EngineGroup> groups) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.pin = pin;
        if(meta == null) {
            this.meta = new EngineMissionMeta();
        } else {
            this.meta = meta;
        }

        this.groups = new CopyOnWriteArrayList<>();

        if(groups != null && groups.size() > 0) {
            this.groups.addAll(groups);
        }
    }

    /**
     * Keys by group id, so adding a second group with the same id replaces the first. The static
     * list is not checked for that id.
     */
    public void addDynamicGroup(EngineGroup gd) {
        dynamicGroups.put(gd.getId(), gd);
    }
    /**
     * Refuses a group whose id already matches a static group's id or audio stream id. If no
     * active configuration exists, the method returns false even though the group has already been
     * added. Only when a configuration exists are the saved states re-applied and true returned.
     */
    public boolean addGroup(EngineGroup gd) {
        if(getGroupIndex(gd.getId()) < 0) {
            groups.add(gd);
            Log.d(TAG, "Adding group success " + gd.getName() +
                    " to mission " + getName()
                    + " missionID " + getId()
                    + " group count " + groups.size());

            // Re-apply the saved active, selected and muted group states.
            ActiveConfiguration activeConfig = IceTakUtil.mapComponent.getEngineController().getActiveConfiguration2();
            if (activeConfig == null) {
                Log.d(TAG, "addGroup no active mission");
                return false;
            }

            // Saved states are re-applied in order: active, then selected, then muted.
            Utils.selectPreviouslySavedActiveGroups(activeConfig);
            Utils.selectPreviouslySavedSelectedGroups(activeConfig);
            Utils.selectPreviouslySavedMutedGroups(activeConfig);

            return true;
        }
        Log.d(TAG, "Adding group fails " + gd.getName()
                + " to mission " + getName()
                + " missionID " + getId()
               + " group count " + groups.size());
        return false;
    }


    /**
     * Scans static groups only; dynamic groups are never included here.
     */
    public List<EngineGroup> getActiveGroups() {
        List<EngineGroup> selectedGroups = new ArrayList<>();
        if(groups != null) {
            for(EngineGroup gd : groups) {
                if(gd.isActive()) {
                    selectedGroups.add(gd);
                }
            }
        }
        return selectedGroups;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Returns the live map, so changes made through it change the mission's dynamic groups.
     */
    public Map<String, EngineGroup> getDynamicGroups() {
        return dynamicGroups;
    }

    public int getGroupCount() {
        return groups==null ? 0 : groups.size();
    }

    /**
     * The position counts along the static list only and matches either the id or the audio stream
     * id; the result is -1 when nothing matches.
     */
    public int getGroupIndex(String id) {
        if(groups != null) {
            int idx = -1;
            for (EngineGroup gd : groups) {
                ++idx;
                if (id.equals(gd.getId()) || id.equals(gd.getAudioStreamId())) {
                    return idx;
                }
            }
        }
        return -1;
    }

    /**
     * With includeDynamic set and at least one dynamic group, this builds a new list of static
     * groups followed by dynamic ones; for example, 3 static and 2 dynamic give 5 entries.
     * Otherwise it returns the live static list itself, so edits to that list change the mission.
     */
    public List<EngineGroup> getGroups(boolean includeDynamic) {
        if(includeDynamic && dynamicGroups.size()>0) {
            List<EngineGroup> allGroups = new ArrayList<>();
            allGroups.addAll(groups);
            allGroups.addAll(dynamicGroups.values());
            return allGroups;
        }
        return groups;
    }

    public String getId() {
        return id;
    }


    public String getMCAddress() {
        return "";
    }

    public int getMCPort() {
        return 0;
    }


    public EngineMissionMeta getMeta() {
        return meta;
    }

    public String getName() {
        return name;
    }

    public String getPin() {
        return pin;
    }

    /**
     * Returns the id of all groups that are RX muted
     * @return  list of groupIDs or empty list
     */
    public List<String> getRxMutedGroups(boolean includeDynamic) {
        List<String> rxMutedGroupsList = new ArrayList<>();

        for(EngineGroup gd : groups) {
            if(gd.isRxMuted()) {
                rxMutedGroupsList.add(gd.getId());
            }
        }

        if(includeDynamic) {
            for(EngineGroup gd : dynamicGroups.values()) {
                if(gd.isRxMuted()) {
                    rxMutedGroupsList.add(gd.getId());
                }
            }
        }
        return rxMutedGroupsList;
    }

    /**
     * Returns all selected groups, static and dynamic.
     * @return list of selected groups
     */
    public List<EngineGroup> getSelectedGroups() {
        List<EngineGroup> selectedGroups = new ArrayList<>();
        if(groups != null) {
            for(EngineGroup gd : groups) {
                if(gd.isSelected()) {
                    selectedGroups.add(gd);
                }
            }
        }
        for(EngineGroup gd : dynamicGroups.values()) {
            if(gd.isSelected()) {
                selectedGroups.add(gd);
            }
        }

        return selectedGroups;
    }

    /**
     * Returns if there is an audio group in the mission
     * @return
     */
    public boolean hasAudioGroup() {
        // Checks static groups only; a dynamic audio group does not count.
        for(EngineGroup g : groups) {
            if(g.isTypeAudio()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns if there is a presence group in the mission
     * @return
     */
    public boolean hasPresenceGroup() {
        // Checks static groups only; a dynamic presence group does not count.
        for(EngineGroup g : groups) {
            if(g.isTypePresence()) {
                return true;
            }
        }
        return false;
    }

    public boolean isInDynamicGroups(String id) {
        if(dynamicGroups.containsKey(id)) {
            return true;
        }

        return false;
    }


    /**
     * Checks whether the PIN is required for use on activating the mission
     * @return
     */
    public boolean isPinRequired() {
        // A PIN counts as required whenever Utils.isEmptyString reports the stored pin as not
        // empty.
        return !Utils.isEmptyString(pin);
    }

    /**
     * Finds the group in dynamic groups, removes if found, and returns it. Otherwise return null.
     * @param id
     * @return
     */
    public EngineGroup removeDynamicGroup(String id) {
        return dynamicGroups.remove(id);
    }

    /**
     * Sets the active state of a group.
     * @param groupId
     * @param state
     * @return true if the group was found
     */
    public boolean setActive(String groupId, boolean state) {
        EngineGroup g = getGroup(groupId);
        if(g != null) {
            g.setActive(state);
            return true;
        }
        return false;
    }


    public void setDescription(String description) {
        this.description = description;
    }
    /**
     * A null or empty list is logged and leaves the current groups in place, so this method cannot
     * be used to clear the mission's groups.
     */
    public void setGroups(List<EngineGroup> groups) {
        if(this.groups == null) {
            this.groups = new CopyOnWriteArrayList<>();
        }

        if(groups != null && groups.size() > 0) {
            this.groups.clear();
            this.groups.addAll(groups);
        } else {
            Log.e(TAG, "Groups null found while setting EngineGroups.");
        }

    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMCAddress() {
    }
    public void setMCPort() {

    }

    public void setMeta(EngineMissionMeta meta) {
        this.meta = meta;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    /**
     * Set/un-selects a group
     * @param groupId
     * @param state
     * @return true if the group was found
     */
    public boolean setSelected(String groupId, boolean state) {
        EngineGroup g = getGroup(groupId);
        if(g != null) {
            g.setSelected(state);
            return true;
        }
        return false;
    }

    /**
     * Replaces the static group found by gd's id, which may also match an existing audio stream
     * id. Dynamic groups are never updated here.
     */
    public boolean updateGroup(EngineGroup gd) {
        int index = getGroupIndex(gd.getId());
        if(index > -1) {
            groups.set(index, gd);
            return true;
        }
        return false;
    }

    /**
     * Updates the mission id and the ids of its groups.
     */
    public void updateId() {
        final StringBuffer buf = new StringBuffer().append(getMeta().getType()).append(name);
        id = Utils.getUUIDV5(Constants.NAMESPACE, buf.toString()).toString();

        for(EngineGroup g : getGroups(false))   {
            if(g.isIdOverride() && g.getAudioStreamId() != null) {
                g.setId(g.getAudioStreamId());
            } else {
                g.updateId();
            }
        }
    }



    /**
     * For each static audio group, replaces the inbound translations with a one-entry list built
     * from txAudio's internal and external receive payload types. Groups of any other type are
     * only logged and left unchanged.
     */
    public void updateRtpPayloadTranslation() {
        for(EngineGroup g : getGroups(false)) {

            List<EngineGroupInboundRtpPayloadTypeTranslation> rpt = null;
            if(g.getType() == GroupType.gtAudio.ordinal()) {
                rpt = new ArrayList<>();
                rpt.add(new EngineGroupInboundRtpPayloadTypeTranslation(
                        g.getTxAudio().getRxIntPayloadType(),
                        g.getTxAudio().getRxExtPayloadType()));
                g.setInboundRtpPayloadTypeTranslations(rpt);
            } else {
                Log.d(TAG, "Skipping since " + g.getId() + " is not an audio type");
            }
        }
    }
}
