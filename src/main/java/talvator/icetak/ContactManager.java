/*
 * Keeps track of discovered voice-engine peers and the channels each one belongs to. It is driven
 * by group discovery callbacks that carry JSON presence descriptors. onGroupNodeDiscovered,
 * onGroupNodeRediscovered and onGroupNodeUndiscovered parse each descriptor and pass it to
 * processNodeDiscovered or processNodeUndiscovered. Those two update two shared indices: users
 * keyed by sanitized node id, and user lists keyed by channel id, with a channel's audioStreamId
 * indexed as well when it differs. Listener callbacks are then posted to the Android main thread.
 * Each map is locked on itself, the host contact list and the speaking markers on the map follow
 * the indices, and clear2 and dispose wipe all of this state.
 */
package talvator.icetak;

import android.os.Handler;
import android.os.Looper;

import com.galdetix.android.contact.Contact;
import com.galdetix.android.contact.Contacts;
import com.galdetix.android.contact.IndividualContact;
import com.galdetix.android.contact.ad;
import com.galdetix.android.icet.data.IceTakUser;
import com.galdetix.android.icet.IceTakUtil;
import com.galdetix.android.icet.plugin.R;
import com.galdetix.android.maps.MapItem;
import com.galdetix.android.maps.Marker;
import com.galdetix.android.maps.PointMapItem;
import com.galdetix.coremap.filesystem.FileSystemUtils;
import com.galdetix.coremap.log.Log;
import com.galdetix.coremap.maps.assets.Icon;
import com.obbelix.ice.core.data.ActiveConfiguration;
import com.obbelix.ice.core.data.Constants;
import com.obbelix.ice.core.data.engine.EngineGroup;
import com.obbelix.ice.core.data.engine.EngineGroupAlias;
import com.obbelix.ice.core.data.engine.EngineIdentity;
import com.obbelix.ice.core.data.engine.EnginePresenceDescriptor;
import com.obbelix.ice.core.data.engine.EngineTalker;
import com.obbelix.ice.core.listener.IPresenceChangeListener;
import com.obbelix.ice.core.types.LoginType;
import com.obbelix.ice.core.types.UserStatusType;
import com.obbelix.ice.core.util.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds per-instance user and channel state, but the two icon URIs are static, so each new
 * instance overwrites the values that every instance reads.
 */
public class ContactManager {

    private static final String TAG = "ContactManager";

    /**
     * Window in milliseconds. A second discovery for the same sanitized node id inside it only
     * refreshes the stored presence and skips channel indexing, contact-list work and
     * pending-channel handling.
     */
    private final static long DISCOVERY_THROTTLE_MS = 100;

    /**
     * Assigned by the constructor from the package name and a drawable id, so it holds no value
     * until an instance has been created.
     */
    public static String defaultIconUri;
    /**
     * Used by createSpeakingMarker as the overlay image. It stays empty until the constructor has
     * run.
     */
    public static String speakingIconUri = "";

    /**
     * Keys come from IceTakUtil.sanitizeId, so every lookup, put or remove must sanitize the node
     * id the same way, or it silently misses the entry.
     */
    private HashMap<String, IceTakUser> usersByNodeId;  // key is nodeId
    /**
     * A user can sit in a list under its groupId and again under that group's audioStreamId. Lists
     * are ArrayLists that stay free of duplicates only because each add checks contains first.
     */
    private HashMap<String, List<IceTakUser>> usersByGroupId; // key is groupId
    /**
     * Entries are written in processNodeDiscovered and dropped only by clear2, so an undiscovered
     * node that comes back within 100 ms is still throttled.
     */
    private HashMap<String, Long> lastDiscoveryTimes; // Track last discovery time per nodeId
    /**
     * A set, so adding the same listener twice has no effect. Iteration order, and therefore
     * dispatch order, is unspecified.
     */
    private HashSet<IPresenceChangeListener> presenceListeners;

    public ContactManager() {

        // Reads IceTakUtil.context, so the constructor throws if that context has not been set
        // yet.
        defaultIconUri = "android.resource://" + IceTakUtil.context.getPackageName() + "/" + R.drawable.ic_ice_self_user;
        speakingIconUri = "android.resource://" + IceTakUtil.context.getPackageName() + "/" + R.drawable.ic_ice_speaking_user;

        // Each map serves as its own lock. processNodeDiscovered takes usersByNodeId while it
        // holds lastDiscoveryTimes, so any new code that needs both should take them in that
        // order.
        usersByNodeId = new HashMap<>();
        usersByGroupId = new HashMap<>();
        lastDiscoveryTimes = new HashMap<>();
        presenceListeners = new HashSet<>();
    }

    /**
     * Compare two arrays of EngineGroupAlias for equality.
     * Uses a sort-based approach - O(n log n) regardless of array size.
     * This method uses the group ID as the unique identifier to sort and compare
     * aliases, as the alias strings can be null.
     *
     * @param aliases1 The first array of aliases.
     * @param aliases2 The second array of aliases.
     * @return True if the arrays contain the same aliases, otherwise false.
     */
    private boolean aliasesMatch(EngineGroupAlias[] aliases1, EngineGroupAlias[] aliases2) {
        // Handle null cases
        if (aliases1 == null && aliases2 == null) return true;
        // If exactly one side is null the arrays differ, while two nulls count as equal. An empty
        // array differs from null.
        if (aliases1 == null || aliases2 == null) return false;
        
        // Quick length check
        if (aliases1.length != aliases2.length) return false;
        
        // Create copies to avoid modifying the original arrays
        EngineGroupAlias[] copy1 = Arrays.copyOf(aliases1, aliases1.length);
        // The sorts below run on copies, so the presence descriptors the caller compares are not
        // reordered.
        EngineGroupAlias[] copy2 = Arrays.copyOf(aliases2, aliases2.length);
        
        // Sort both arrays by group ID
        Arrays.sort(copy1, (a, b) -> a.getGroupId().compareTo(b.getGroupId()));
        Arrays.sort(copy2, (a, b) -> a.getGroupId().compareTo(b.getGroupId()));
        
        // Compare sorted arrays element by element
        for (int i = 0; i < copy1.length; i++) {
            // After sorting, equal ids line up by position. Example: [g2, g1] and [g1, g2] both
            // become [g1, g2] and match pairwise, whereas [g1, g3] against [g1, g2] fails at index
            // 1.
            if (!copy1[i].getGroupId().equals(copy2[i].getGroupId())) return false;
            if (!equalsNullSafe(copy1[i].getAlias(), copy2[i].getAlias())) return false;
            // A change of status alone, such as a channel going from active to status 0, is enough
            // to report the aliases as different.
            if (copy1[i].getStatus() != copy2[i].getStatus()) return false;
        }
        
        return true;
    }

    /**
     * These three helpers are called from lambdas posted to the main looper, so listener code
     * always runs on the UI thread and never while presenceListeners is locked.
     */
    private static void dispatchPresenceChanged(IPresenceChangeListener l, EnginePresenceDescriptor pd, boolean onlyLocationChanged) {
        l.onPresenceChanged(pd, onlyLocationChanged);
    }

    private static void dispatchPresenceAdded(IPresenceChangeListener l, EnginePresenceDescriptor pd, String groupId, boolean isNew) {
        l.onPresenceAdded(pd, groupId, isNew);
    }

    private static void dispatchPresenceRemoved(IPresenceChangeListener l, EnginePresenceDescriptor pd, String groupId) {
        l.onPresenceRemoved(pd, groupId);
    }

    /**
     * Processes a user discovery event.  Updates or creates the user; nodeId is the
     * primary key.
     */
    private IceTakUser processNodeDiscovered(EnginePresenceDescriptor pd) {
        // Returns the stored user after the update. It returns null for an invalid descriptor or a
        // caught exception, and on the throttled path it returns whatever is already stored, which
        // may also be null.
        IceTakUser user;
        // Null-safe check for identity
        if (pd == null || pd.getIdentity() == null) {
            // With a null descriptor or missing identity nothing is indexed, and callers that
            // ignore the return value carry on regardless.
            Log.w(TAG, "processNodeDiscovered invalid");
            return null;
        }

        //------------------------------------------------------------------------------------------
        // Set self status to online if unknown
        //------------------------------------------------------------------------------------------
        if (pd.isSelf()) {
            if (pd.getUserStatus() == UserStatusType.unknown) {
                // Only an unknown self status is promoted. The timestamp is whole seconds, so for
                // example 5 250 ms becomes 5.
                pd.setUserStatus(UserStatusType.online);
                pd.setTs(System.currentTimeMillis() / 1000);  // ts is in seconds, not millis
            }
        }

        //--------------------------------------------------------------------------------------
        // Apply configuration defaults to self's identity if needed
        //--------------------------------------------------------------------------------------
        if (pd.isSelf()) {
            // The self identity is filled from the active configuration only when its first name
            // is empty. Alias and email further down are filled independently of that.
            ActiveConfiguration config = IceTakUtil.mapComponent.getEngineController().getActiveConfiguration2();
            if (config != null) {
                EngineIdentity identity = pd.getIdentity();
                if (Utils.isEmptyString(identity.getFirstName())) {
                    String first = config.getUserFirstName();
                    String last = config.getUserLastName() != null ? config.getUserLastName() : "";
                    String alias = config.getUserAlias();

                    // If first and last are both set, prefer first/last
                    if (!Utils.isEmptyString(first) && !Utils.isEmptyString(last)) {
                        identity.setFirstName(first);
                        identity.setLastName(last);
                    } else {
                        // Fall back to setting display name
                        if (!Utils.isEmptyString(alias) && !alias.contains("@")) {
                            identity.setDisplayName(alias);
                        } else if (!Utils.isEmptyString(first)) {
                            identity.setFirstName(first);
                        }
                    }
                }
                // Fills the identity alias only when it is empty and the configuration has one,
                // leaving a non-empty alias from the descriptor untouched.
                if (Utils.isEmptyString(identity.getAlias()) && !Utils.isEmptyString(config.getUserAlias())) {
                    identity.setAlias(config.getUserAlias());

                }
                if (Utils.isEmptyString(identity.getEmail()) && !Utils.isEmptyString(config.getUserEmail())) {
                    identity.setEmail(config.getUserEmail());
                }
            }
        }

        // This sanitized id is the key for both the throttle map and usersByNodeId, and it must
        // match what removeUserEntirely and getUserByNodeId compute.
        String nid = IceTakUtil.sanitizeId(pd.getIdentity().getNodeId());

        //--------------------------------------------------------------------------------------
        // Throttle duplicate discovery events for same node
        //--------------------------------------------------------------------------------------
        long now = System.currentTimeMillis();
        // The throttle check and the timestamp write happen under one lock, so two threads cannot
        // both pass the check for the same node in the same window.
        synchronized (lastDiscoveryTimes) {
            Long lastTime = lastDiscoveryTimes.get(nid);
            // For a first sighting lastTime is null. The 0 is then never used, because the
            // throttle test below also requires a non-null lastTime.
            long timeSinceLastDiscovery = lastTime != null ? now - lastTime : 0;
            
            // Example: last processed at 1000 ms, now 1060 gives 60, which is under 100, so the
            // event is throttled. At 1100 the difference is exactly 100, which is not under 100,
            // so it is processed in full.
            if (lastTime != null && timeSinceLastDiscovery < DISCOVERY_THROTTLE_MS) {
                // Still update presence data but skip heavy operations
                if (IceTakUtil.debugEnabled) {
                    Log.d(TAG, "##Discovery## processNodeDiscovered: Throttling duplicate discovery for " 
                        + pd.getIdentity().getDisplayName() 
                        + " (last processed " + timeSinceLastDiscovery + "ms ago)");
                }
                // usersByNodeId is locked inside the lastDiscoveryTimes lock here, which is where
                // the lock order noted on the fields comes from.
                synchronized (usersByNodeId) {
                    user = usersByNodeId.get(nid);
                    if (user != null) {
                        user.set(pd);  // Update presence data
                    }
                }
                // Returns without touching channel lists, the contact list or pending channels,
                // and returns null if the node was never stored.
                return user;
            }
            
            // The timestamp is recorded before the work below. If that work throws, the node is
            // still throttled for the next 100 ms.
            lastDiscoveryTimes.put(nid, now);
        }

        // Any exception below is logged and turns into a null result, and updates already applied
        // to the maps stay in place.
        try {
            boolean isNew = false;
            synchronized (usersByNodeId) {
                user = usersByNodeId.get(nid);

                if (user == null) {
                    isNew = true;
                }

                if (user != null) {
                    user.set(pd);
                } else {
                    // A new user is built from the descriptor and stored under the sanitized key,
                    // so the first sighting of a node creates exactly one map entry.
                    user = new IceTakUser(pd);
                    usersByNodeId.put(nid, user);
                    // Peers go into the host contact list only when the preference is on, and it
                    // defaults to true. Self is never added.
                    if (!user.isSelf() && IceTakUtil.preferences.getBoolean("icetShowIceContacts", true)) {
                        addToContactList(user);
                    }
                }

                if (IceTakUtil.debugEnabled) {
                    Log.d(TAG, "processNodeDiscovered [" + (isNew ? "NEW" : "UPD") + "]: nid=" + nid
                            + ", u=" + pd.getIdentity().getUserId()
                            + ", d=" + pd.getIdentity().getDisplayName());
                }
            }

            // Map the user to the groups in their presence, skipping deactivated channels.
            // Offline users are not added to any channel list.
            if (pd.getGroupAliases() != null) {

                // The user reference was obtained under usersByNodeId and is now used under
                // usersByGroupId. The two locks are never held together on this path.
                synchronized (usersByGroupId) {
                    // Computed once, so the reconcile pass and the add loop below agree on whether
                    // this user counts as active.
                    boolean userIsActive = user.isActive();

                    if (userIsActive) {
                        // Build the set of active channel ids, including their audioStreamIds,
                        // and remove the user from every other channel (non-enterprise only).
                        ActiveConfiguration cfg = IceTakUtil.mapComponent.getEngineController().getActiveConfiguration2();

                        // Holds the groupIds of aliases with non-zero status, plus their
                        // audioStreamIds when different. Example: g1 active with audioStreamId a1
                        // and g2 at status 0 give {g1, a1}, so the user is pulled from g2 and from
                        // every other list.
                        Set<String> allowedChannelIds = new HashSet<>();

                        for (EngineGroupAlias alias : pd.getGroupAliases()) {
                            if (alias.getStatus() != 0) {
                                String aliasGroupId = alias.getGroupId();
                                allowedChannelIds.add(aliasGroupId);
                                if (cfg != null) {
                                    EngineGroup grp = cfg.getGroup(aliasGroupId);
                                    if (grp != null) {
                                        String aId = grp.getAudioStreamId();
                                        if (aId != null && !aId.equals(aliasGroupId)) allowedChannelIds.add(aId);
                                    }
                                }
                            }
                        }

                        // The pruning runs only when no chat manager exists or the login is not
                        // ENTERPRISE. Under enterprise login, memberships made through
                        // addUserToChannel are not pruned here.
                        if (IceTakUtil.mapComponent.getChatManager() == null ||
                                IceTakUtil.mapComponent.getChatManager().getLoginType() != LoginType.ENTERPRISE) {
                            for (java.util.Map.Entry<String, List<IceTakUser>> entry : usersByGroupId.entrySet()) {
                                String channelId = entry.getKey();
                                if (allowedChannelIds.contains(channelId)) continue;
                                List<IceTakUser> channelUsers = entry.getValue();
                                // Only list contents change, not the map's keys, so removing from
                                // a value while iterating entrySet is allowed. A list emptied this
                                // way stays in the map.
                                if (channelUsers.remove(user)) {
                                    if (IceTakUtil.debugEnabled) {
                                        Log.d(TAG, "##Discovery## Reconcile: removed " + pd.getIdentity().getDisplayName()
                                                + " from deactivated channel: " + channelId);
                                    }
                                }
                            }
                        }
                    }
                    
                    for (EngineGroupAlias alias : pd.getGroupAliases()) {
                        // Every alias is skipped for an inactive user. Because the reconcile pass
                        // above ran only for active users, an inactive user's existing list
                        // entries are left as they were.
                        if (!userIsActive) {
                            // Skip adding offline users - they should not appear in channel lists
                            if (IceTakUtil.debugEnabled) {
                                Log.d(TAG, "##Discovery## Skipping offline user " + pd.getIdentity().getDisplayName()
                                    + " for channel: " + alias.getAlias() + " (status=" + pd.getUserStatus() + ")");
                            }
                            continue;
                        }
                        
                        // Status 0 marks a channel the user has switched off. Such aliases are
                        // neither indexed here nor kept by the reconcile pass.
                        if (alias.getStatus() == 0) {
                            // Skip DEACTIVATED channels entirely - channels the user has disabled
                            // should not appear in the membership lists
                            if (IceTakUtil.debugEnabled) {
                                Log.d(TAG, "##Discovery## Skipping deactivated channel " + alias.getAlias()
                                    + " for user: " + pd.getIdentity().getDisplayName());
                            }
                            continue;
                        }

                        String groupId = alias.getGroupId();

                        // Look up the audioStreamId for this channel so we can also index the
                        // user under it.
                        String audioStreamId = null;
                        // The configuration is read again for each alias, so a null configuration
                        // means the user is indexed only under groupId.
                        ActiveConfiguration cfg = IceTakUtil.mapComponent.getEngineController().getActiveConfiguration2();
                        if (cfg != null) {
                            EngineGroup grp = cfg.getGroup(groupId);
                            if (grp != null) audioStreamId = grp.getAudioStreamId();
                        }

                        // --- Index under groupId ---
                        List<IceTakUser> users = usersByGroupId.get(groupId);
                        if (users == null) {
                            if (IceTakUtil.debugEnabled) {
                                Log.d(TAG, "##Discovery## Creating group list for: " + alias.getAlias() + " (groupId: " + groupId + ")");
                            }
                            users = new ArrayList<>();
                            usersByGroupId.put(groupId, users);
                        }
                        // contains relies on IceTakUser equality, so a second discovery does not
                        // add a duplicate entry.
                        if (! users.contains(user)) {
                            if (IceTakUtil.debugEnabled) {
                                Log.d(TAG, "##Discovery## Added user: " + pd.getIdentity().getDisplayName() + " to groupId: " + groupId + " (" + alias.getAlias() + ")");
                            }
                            users.add(user);
                        } else {
                            // User already in list - update their presence data to keep it fresh
                            for (IceTakUser existingUser : users) {
                                if (existingUser.getNodeId().equals(user.getNodeId())) {
                                    // Each entry whose node id matches is given the discovering
                                    // user's presence. When that entry is the same object as user,
                                    // it receives its own presence again.
                                    existingUser.set(user.getPresence());  // Update with fresh data
                                }
                            }
                        }

                        // --- Also index under audioStreamId when it differs from groupId ---
                        if (audioStreamId != null && !audioStreamId.equals(groupId)) {
                            List<IceTakUser> audioUsers = usersByGroupId.get(audioStreamId);
                            if (audioUsers == null) {
                                if (IceTakUtil.debugEnabled) {
                                    Log.d(TAG, "##Discovery## Creating group list for audioStreamId: " + audioStreamId + " (" + alias.getAlias() + ")");
                                }
                                audioUsers = new ArrayList<>();
                                usersByGroupId.put(audioStreamId, audioUsers);
                            }
                            if (!audioUsers.contains(user)) {
                                if (IceTakUtil.debugEnabled) {
                                    Log.d(TAG, "##Discovery## Added user: " + pd.getIdentity().getDisplayName() + " to audioStreamId: " + audioStreamId + " (" + alias.getAlias() + ")");
                                }
                                audioUsers.add(user);
                            }
                        }
                    }
                    
                }
            }

            // ----------------------------------------------------------------------
            // Process any pending channel assignments for Enterprise users
            // ----------------------------------------------------------------------

            String nodeId = pd.getIdentity().getNodeId();
            // Runs after indexing and uses the raw node id rather than the sanitized one. It
            // applies only under enterprise login.
            IceServerClient connector = IceTakUtil.mapComponent.getChatManager();
            if (connector != null && connector.getLoginType() == LoginType.ENTERPRISE) {
                connector.applyPendingChannels(nodeId);
            }

        } catch (Exception e) {
            Log.w(TAG, "processNodeDiscovered", e);
            return null;
        }

        return user;
    }


    /**
     * Removes the node from usersByNodeId, clears its marker and contact entry, then drops it from
     * channel lists. Returns the removed user, or null if none was stored or an exception was
     * caught.
     */
    private IceTakUser processNodeUndiscovered(EnginePresenceDescriptor pd) {
        IceTakUser user = null;
        // This line runs before the try, so a null descriptor or identity throws to the caller.
        // onGroupNodeUndiscovered catches and logs it.
        String nid = IceTakUtil.sanitizeId(pd.getIdentity().getNodeId());
        try {
            synchronized (usersByNodeId) {
                user = usersByNodeId.remove(nid);
                if (user != null) {
                    // The marker is removed while usersByNodeId is still locked, so no other
                    // thread can look up this user by node id while its marker is still on the
                    // map.
                    user.removeMarker();
                }
                if (IceTakUtil.debugEnabled) {
                    Log.d(TAG, "processNodeUndiscovered < nid=" + nid + ", u=" + pd.getIdentity().getUserId() + ", d=" + pd.getIdentity().getDisplayName());
                }
            }
            // The contact lookup uses the unsanitized node id, unlike the map key above.
            removeContactList(pd.getIdentity().getNodeId());

            synchronized (usersByGroupId) {
                List<IceTakUser> users;
                EngineGroupAlias[] aliases = pd.getGroupAliases();

                // The presence descriptor may have null/empty groupAliases; in that case
                // scan ALL channels so the user does not remain in usersByGroupId.
                if (aliases == null || aliases.length == 0) {
                    Log.w(TAG, "processNodeUndiscovered: null/empty groupAliases for " 
                            + pd.getIdentity().getDisplayName() + " — sweeping all channels");
                    // Fallback: remove user from EVERY channel they might be in
                    if (user != null) {
                        for (java.util.Map.Entry<String, List<IceTakUser>> entry : usersByGroupId.entrySet()) {
                            if (entry.getValue().remove(user)) {
                                if (IceTakUtil.debugEnabled) {
                                    Log.d(TAG, "Sweep removed: " + nid + " from channel: " + entry.getKey());
                                }
                            }
                        }
                    }
                } else {
                    for (EngineGroupAlias alias : aliases) {

                        // Resolve this channel's audioStreamId so we can clean up both indices.
                        String groupId = alias.getGroupId();
                        String audioStreamId = null;
                        // Resolved for each alias so that both the groupId list and the
                        // audioStreamId list of each channel are cleaned.
                        ActiveConfiguration cfg = IceTakUtil.mapComponent.getEngineController().getActiveConfiguration2();
                        if (cfg != null) {
                            EngineGroup grp = cfg.getGroup(groupId);
                            if (grp != null) audioStreamId = grp.getAudioStreamId();
                        }

                        // --- Remove from groupId index ---
                        if ((users = usersByGroupId.get(groupId)) != null) {
                            // A null user means the node was not stored. In that case its list
                            // entries, if any, are left, and only a debug line is written.
                            if ((user == null) || (! users.remove(user))) {
                                if (IceTakUtil.debugEnabled) {
                                    Log.d(TAG, "User not in groupId list: " + nid + ", groupId: " + groupId);
                                }
                            } else {
                                if (IceTakUtil.debugEnabled) {
                                    Log.d(TAG, "Removed: " + nid + ", from groupId: " + groupId);
                                }
                            }
                        } else {
                            if (IceTakUtil.debugEnabled) Log.d(TAG, "No group list found for groupId: " + groupId);
                        }

                        // --- Also remove from audioStreamId index when it differs from groupId ---
                        if (audioStreamId != null && !audioStreamId.equals(groupId)) {
                            if ((users = usersByGroupId.get(audioStreamId)) != null) {
                                if ((user != null) && (users.remove(user))) {
                                    if (IceTakUtil.debugEnabled) {
                                        Log.d(TAG, "Removed: " + nid + ", from audioStreamId: " + audioStreamId);
                                    }
                                }
                            }
                        }
                    }
                }
            }

        } catch (Exception e) {
            Log.w(TAG, "processNodeUndiscovered", e);
            // Entries removed before the exception stay removed, but the caller gets null.
            user = null;
        }

        return user;
    }


    /**
     * Finds the overlay by the base marker's UID plus "-speaking", the same suffix
     * createSpeakingMarker uses, so the pair always stays addressable.
     */
    private void removeSpeakingMarker(Marker marker) {
        if (marker == null) {
            if (IceTakUtil.debugEnabled) {
                Log.d(TAG, "removeSpeakingMarker: marker not available (user may not have map presence yet)");
            }
            return;
        }
        
        MapItem m = getSpeakingMarker(marker);
        if (m == null) {
            if (IceTakUtil.debugEnabled) {
                Log.d(TAG, "removeSpeakingMarker: not speaking id=" + marker.getUID());
            }
            return;
        }

        // The overlay is passed to its owning group's g only while it still has a group.
        if (m.getGroup() != null) {
            m.getGroup().g(m);
        }

        // Detaching the shared listener stops base-marker moves from trying to move an overlay
        // that is gone.
        marker.removeOnPointChangedListener(pointChangedListener);

        if (IceTakUtil.debugEnabled) {
            Log.d(TAG, "Removed speaking marker: " + m.getUID());
        }
    }

    /**
     * Idempotent: if an overlay already exists it is kept, so repeated speaker updates never stack
     * several overlays on one marker.
     */
    private void addSpeakingMarker(Marker marker) {
        if (marker == null) {
            if (IceTakUtil.debugEnabled) {
                Log.d(TAG, "addSpeakingMarker: marker not available (user may not have map presence yet)");
            }
            return;
        }
        
        MapItem m = getSpeakingMarker(marker);
        if (m != null) {
            if (IceTakUtil.debugEnabled) {
                Log.d(TAG, "addSpeakingMarker: still speaking id=" + marker.getUID());
            }
            return;
        }

        // The marker returned by createSpeakingMarker is used here only for logging.
        m = createSpeakingMarker(marker);
        
        if (IceTakUtil.debugEnabled) {
            Log.d(TAG, "Created speaking marker: " + m.getUID());
        }
    }


    /**
     * Add the user to the contact list.
     */
    private void addToContactList(IceTakUser user) {
        if (user == null) {
            if (IceTakUtil.debugEnabled) {
                Log.d(TAG, "skipping addToContactList - user is null");
            }
            return;
        }
        
        // Logged on every call, independent of the debug flag.
        Log.d(TAG, "addToContactList: " + user.toString());

        // For a user tied to a TAK marker, an existing IndividualContact under the TAK uid
        // receives an ad built from the node id, unless its h("connector.voip") is true. If no
        // such contact exists, nothing is added.
        if (user.isTakMarker()) {
            Contact c = Contacts.a().b(user.getTakUid());
            if (c != null && c instanceof IndividualContact && !((IndividualContact) c).h("connector.voip")) {
                ad ipConn = new ad(user.getNodeId());
                ((IndividualContact) c).a(ipConn);
            }
        } else {
            // Use nodeId as unique identifier to prevent duplicates
            Contact c = Contacts.a().b(user.getNodeId());
            if (c == null) {
                // The new UserContact is not assigned here; this manager does not keep a reference
                // to it.
                new UserContact(user);
            }
        }
    }


    /**
     * Log the existing contact list entry of an audio group; the group itself is not added.
     */
    private void addGroupToContactList(EngineGroup group) {
        if (group == null || (!group.isTypeAudio())) {
            if (IceTakUtil.debugEnabled) {
                Log.d(TAG, "skipping contact list add non audio");
            }
            return;
        }

        // Whether or not an entry already exists, this method creates no contact. It only logs and
        // returns.
        Contact c = Contacts.a().b(group.getId());
        if (c != null) {
            if (IceTakUtil.debugEnabled) {
                Log.d(TAG, "skipping contact list add " + c.e() + ", " + c.getUID());
            }
            return;
        }
    }


    /**
     * The UID suffix matches the one getSpeakingMarker looks up, which keeps the overlay at one
     * per base marker.
     */
    private Marker createSpeakingMarker(Marker marker) {
        Marker m = new Marker(marker.getUID() + "-" + "speaking");
        m.setClickable(false);
        m.setZOrder(marker.getZOrder());
        m.setMetaBoolean("ignoreFocus", false);
        m.setMetaBoolean("toggleDetails", true);
        m.setMetaBoolean("ignoreMenu", true);
        m.setMetaString("entry", "user");
        m.setMetaBoolean("ignoreOffscreen", true);
        m.setMetaBoolean("addToObjList", false);
        m.setMetaBoolean("preciseMove", true);
        // Hit bounds from -32 to 32 give a 64-pixel square around the point, and the anchor 32,32
        // below places the image the same way.
        m.setMarkerHitBounds(-32, -32, 32, 32);
        m.setClickable(false);
        m.setPoint(marker.getPoint());
        m.setVisible(marker.getVisible());
        Icon.Builder builder = new Icon.Builder();
        builder.setImageUri(0, speakingIconUri);
        builder.setAnchor(32, 32);
        m.setIcon(builder.build());
        // Registering the shared listener makes later moves of the base marker carry the overlay
        // along with it.
        marker.addOnPointChangedListener(pointChangedListener);
        // The overlay is handed to the map view's root group through d, which is where
        // getSpeakingMarker later searches for it.
        IceTakUtil.mapView.getRootGroup().d(m);
        return m;
    }


    /**
     * Helper method for null-safe string comparison
     */
    private boolean equalsNullSafe(String s1, String s2) {
        if (s1 == null && s2 == null) return true;
        if (s1 == null || s2 == null) return false;
        return s1.equals(s2);
    }


    /**
     * One shared instance, so the remove calls in removeSpeakingMarker and in the listener itself
     * match the same reference that was added.
     */
    final private PointMapItem.OnPointChangedListener pointChangedListener = new PointMapItem.OnPointChangedListener() {
        @Override
        public void onPointChanged(PointMapItem marker) {
            MapItem m = getSpeakingMarker(marker);
            if ((m != null) && (m instanceof PointMapItem)) {
                PointMapItem merker = (PointMapItem) m;
                merker.setPoint(marker.getPoint());
            } else {
                Log.w(TAG, "onPointChanged listener removed: " + marker.getUID());
                // When a base marker moves and no overlay exists any more, the listener
                // unregisters itself, so a stale registration is cleared on the next move.
                marker.removeOnPointChangedListener(this);
            }
        }
    };


    /**
     * Get the group which only has the given two participants, or null if not found.
     */
    public EngineGroup findGroupWithUsers(String nodeOrTakUid1, String nodeOrTakUid2) {
        // Matching is done only on getTakUid, and only lists of exactly two entries are
        // considered. Example: a list [A, B] whose TAK uids are u1 and u2 matches the arguments
        // (u2, u1) once the second entry has been checked.
        EngineGroup group = null;
        ActiveConfiguration config = IceTakUtil.mapComponent.getEngineController().getActiveConfiguration2();
        if (config == null) {
            Log.e(TAG, "getGroupWithOnly mission not found");
            return group;
        }

        if (IceTakUtil.debugEnabled) {
            Log.d(TAG, "getGroupWithOnly: " + nodeOrTakUid1 + ", " + nodeOrTakUid2);
        }

        // Keys that are audioStreamIds rather than group ids usually resolve to no group. They are
        // logged and scanning continues.
        synchronized (usersByGroupId) {
            for (Map.Entry<String, List<IceTakUser>> entry : usersByGroupId.entrySet()) {
                Log.d(TAG, "getGroupWithOnly checking: " + entry.getKey());
                int count = entry.getValue().size();
                if (count != 2) {
                    if (IceTakUtil.debugEnabled) {
                        Log.d(TAG, "getGroupWithOnly skipping group with user count: " + count);
                    }
                    continue;
                }
                boolean found1 = false;
                boolean found2 = false;
                for (IceTakUser user : entry.getValue()) {
                    if (FileSystemUtils.isEquals(user.getTakUid(), nodeOrTakUid1)) found1 = true;
                    if (FileSystemUtils.isEquals(user.getTakUid(), nodeOrTakUid2)) found2 = true;
                    if (found1 && found2) {
                        group = config.getGroup(entry.getKey());
                        if (group != null) {
                            if (IceTakUtil.debugEnabled) {
                                Log.d(TAG, "getGroupWithOnly found group: " + group.getId()+ ", " + group.getName());
                            }
                            return group;
                        } else {
                            Log.w(TAG, "getGroupWithOnly group not found: " + entry.getKey());
                        }
                    }
                }
            }
        }

        if (IceTakUtil.debugEnabled) {
            Log.d(TAG, "getGroupWithOnly not found");
        }

        return group;
    }


    /**
     * Get the groups the given node id is part to.
     * @param takUid tak uid or node id
     */
    public List<EngineGroup> getGroupsForUser(String takUid) {
        // A set, so a group reached through more than one key is returned once, as far as
        // EngineGroup equality allows.
        Set<EngineGroup> groups = new HashSet<>();
        EngineGroup group;

        if (IceTakUtil.debugEnabled) {
            Log.d(TAG, "getGroups: " + takUid);
        }

        ActiveConfiguration config = IceTakUtil.mapComponent.getEngineController().getActiveConfiguration2();
        if (config == null) {
            Log.e(TAG, "getGroups mission not found");
            // With no active configuration an empty list comes back rather than null.
            return new ArrayList<>(groups);
        }

        synchronized (usersByGroupId) {
            for (Map.Entry<String, List<IceTakUser>> entry : usersByGroupId.entrySet()) {
                for (IceTakUser user : entry.getValue()) {
                    if (FileSystemUtils.isEquals(user.getTakUid(), takUid)) {
                        group = config.getGroup(entry.getKey());
                        if (group != null) {
                            if (IceTakUtil.debugEnabled) {
                                Log.d(TAG, "getGroups adding group: " + group.getId()+ ", " + group.getName());
                            }
                            groups.add(group);
                            // Stops scanning this list after the first resolved match. A key with
                            // no matching group keeps scanning without adding anything.
                            break;
                        }
                    }
                }
            }
        }

        if (IceTakUtil.debugEnabled) {
            Log.d(TAG, "getGroups count: " + groups.size());
        }
        return new ArrayList<>(groups);
    }


    /**
     * Get the current self user.
     */
    public IceTakUser getSelfUser() {
        // A linear scan that returns the first user whose presence is marked self, or null before
        // self has been discovered.
        synchronized (usersByNodeId) {
            for (IceTakUser user : usersByNodeId.values()) {
                if ((user != null) && (user.getPresence() != null) && user.getPresence().isSelf()) {
                    return user;
                }
            }
        }
        return null;
    }


    public MapItem getSpeakingMarker(MapItem marker) {
        String id = marker.getUID() + "-" + "speaking";
        // The lookup goes through the root group's b with the suffixed id. Callers treat null as
        // "no overlay".
        return IceTakUtil.mapView.getRootGroup().b(id);
    }


    /**
     * Check if any users are discovered in the provided channel id.
     */
    public boolean hasChannelUsers(String channelId) {
        // True only when the id or its audioStreamId lists at least one user.
        return !getUsersInGroup(channelId).isEmpty();
    }


    /**
     * Returns true if the given user is a member of any channel in usersByGroupId.
     */
    public boolean isInAnyChannel(IceTakUser user) {
        if (user == null) return false;
        // Includes lists keyed by audioStreamId and empty lists left after removals, and compares
        // users with equals.
        synchronized (usersByGroupId) {
            for (List<IceTakUser> members : usersByGroupId.values()) {
                if (members.contains(user)) return true;
            }
        }
        return false;
    }


    /**
     * Notify presence changed.
     */
    public void notifyPresenceChanged(EnginePresenceDescriptor pd, boolean onlyLocationChanged) {

        // Posts one Runnable per listener while holding the lock. The callbacks run later on the
        // main thread, so a listener removed after this point can still receive an event that was
        // already posted.
        synchronized (presenceListeners) {
            if (!presenceListeners.isEmpty()) {
                for (IPresenceChangeListener lis : presenceListeners) {
                    new Handler(Looper.getMainLooper()).post(() -> dispatchPresenceChanged(lis, pd, onlyLocationChanged));
                }
            } else {
                if (IceTakUtil.debugEnabled) {
                    Log.d(TAG, "notifyPresenceChanged: No listeners registered (likely during shutdown), skipping");
                }
            }
        }
    }


    /**
     * Notify presence discovered.
     * @param groupId channel id to notify
     */
    void notifyUserDiscovered(EnginePresenceDescriptor pd, String groupId, boolean isPresenceAvailable) {

        // Skip discovered event for inactive users.
        String nid = IceTakUtil.sanitizeId(pd.getIdentity().getNodeId());
        // Only a stored, inactive user suppresses the event. A node that is not stored, for
        // example one whose processing failed, is still announced.
        IceTakUser user;
        synchronized (usersByNodeId) {
            user = usersByNodeId.get(nid);
        }
        if (user != null && !user.isActive()) {
            if (IceTakUtil.debugEnabled) {
                Log.d(TAG, "notifyUserDiscovered: skipping inactive user: " + pd.getIdentity().getDisplayName());
            }
            return;
        }

        // Verbose log written on every call, independent of the debug flag.
        Log.v(TAG, "notifyUserDiscovered: groupId = " + groupId + ", nodeId = " + pd.getIdentity().getNodeId() + ", displayName = " + pd.getIdentity().getDisplayName() + ", self = " + pd.isSelf() + ", status = " + pd.getUserStatus());
        synchronized (presenceListeners) {

            if (!presenceListeners.isEmpty()) {
                for (IPresenceChangeListener lis : presenceListeners) {
                    new Handler(Looper.getMainLooper()).post(() -> dispatchPresenceAdded(lis, pd, groupId, isPresenceAvailable));
                }
            } else {
                if (IceTakUtil.debugEnabled) {
                    Log.d(TAG, "notifyUserDiscovered: No listeners registered (likely during shutdown), skipping");
                }
            }
        }
    }


    /**
     * Notify presence undiscovered.
     *
     * @param groupId channel id to notify, or null
     */
    void notifyUserUndiscovered(EnginePresenceDescriptor pd, String groupId) {
        // Undiscovery events are not filtered by activity, unlike the discovered path above.
        Log.v(TAG, "notifyUserUndiscovered: groupId = " + groupId + ", nodeId = " + pd.getIdentity().getNodeId() + ", displayName = " + pd.getIdentity().getDisplayName() + ", self = " + pd.isSelf());
        synchronized (presenceListeners) {

            if (!presenceListeners.isEmpty()) {
                for (IPresenceChangeListener lis : presenceListeners) {
                    new Handler(Looper.getMainLooper()).post(() -> dispatchPresenceRemoved(lis, pd, groupId));
                }
            } else {
                if (IceTakUtil.debugEnabled) {
                    Log.d(TAG, "notifyUserUndiscovered: No listeners registered (likely during shutdown), skipping");
                }
            }
        }
    }


    /**
     * On group node discovered.
     *
     * @param groupId   discovered group id
     * @param value     {@link EnginePresenceDescriptor}
     */
    public void onGroupNodeDiscovered(String groupId, String value) {

        // Events that arrive before the engine is ready are dropped, not queued.
        if (!IceTakUtil.mapComponent.getEngineController().isReady()) {
            Log.w(TAG, "onGroupNodeDiscovered not ready: " + groupId);
            return;
        }

        DiagnosticLog.d(Constants.LOG_GROUP_NODE_DISCOVERED);
        // getActiveConfiguration2 is dereferenced outside the try, so a null configuration here
        // throws to the caller.
        EngineGroup discoveredGroup = IceTakUtil.mapComponent.getEngineController().getActiveConfiguration2().getGroup(groupId);
        if (discoveredGroup == null) {
            Log.e(TAG, "onGroupNodeDiscovered: cannot find group id='" + groupId + "'");
            return;
        }

        try {
            // The descriptor is parsed from the JSON payload. Only a null result is checked, while
            // parse failures that throw land in the catch.
            EnginePresenceDescriptor pd = Utils.fromJson(value, EnginePresenceDescriptor.class);
            if (pd == null) {
                Log.e(TAG, "onGroupNodeDiscovered: cannot process EnginePresenceDescriptor: " + groupId);
                return;
            }

            if (IceTakUtil.debugEnabled) {
                Log.d(TAG, "Group node discovered: " + pd.getIdentity().getUserId() + " " + pd.getIdentity().getNodeId() + " via " + discoveredGroup.getName());
            }

            // The result is not checked, so the tone and the listener notification below fire even
            // when the node was throttled or rejected.
            processNodeDiscovered(pd);

            if (!pd.isSelf()) {
                IceTakUtil.tones.notifyPeerDiscovered(null);
            }

            // Passes true as the isNew flag of onPresenceAdded, while the groupId is the
            // discovering channel's id.
            notifyUserDiscovered(pd, groupId, true);

            // Group status is refreshed last, after the indices and the listener posts have been
            // updated.
            IceTakUtil.mapComponent.getEngineController().getGroupManager().notifyGroupStatusUpdated(discoveredGroup);

        } catch (Exception ex) {
            Log.e(TAG, Utils.getExceptionMessage(ex));
            Log.e(TAG, "onGroupNodeDiscovered", ex);
        }
    }

    /**
     * On group node rediscovered.
     *
     * @param groupId   discovered group id
     * @param value     {@link EnginePresenceDescriptor}
     */
    public void onGroupNodeRediscovered(String groupId, String value) {

        if (!IceTakUtil.mapComponent.getEngineController().isReady()) {
            Log.w(TAG, "onGroupNodeRediscovered not ready: " + groupId);
            return;
        }

        DiagnosticLog.d(Constants.LOG_GROUP_NODE_REDISCOVERED);
        EngineGroup discoveredGroup = IceTakUtil.mapComponent.getEngineController().getActiveConfiguration2().getGroup(groupId);
        if (discoveredGroup == null) {
            Log.e(TAG, "onGroupNodeRediscovered: cannot find group id='" + groupId + "'");
            return;
        }

        try {
            // No null check here. A null descriptor throws on getIdentity and is handled by the
            // catch at the end.
            EnginePresenceDescriptor pd = Utils.fromJson(value, EnginePresenceDescriptor.class);

            if (IceTakUtil.debugEnabled) {
                Log.d(TAG, "Group node rediscovered: " + pd.getIdentity().getUserId() + " " + pd.getIdentity().getNodeId() + " via " + discoveredGroup.getName());
            }
            
            // Get user before update for logging
            String nid = IceTakUtil.sanitizeId(pd.getIdentity().getNodeId());
            // The old presence reference is taken before processNodeDiscovered runs, so the
            // comparison below is against what was stored beforehand.
            EnginePresenceDescriptor oldPresence = null;
            synchronized (usersByNodeId) {
                IceTakUser oldUser = usersByNodeId.get(nid);
                if (oldUser != null && oldUser.getPresence() != null) {
                    oldPresence = oldUser.getPresence();
                }
            }

            processNodeDiscovered(pd);
            
            // Detect what changed
            boolean statusChanged = false;
            boolean nameChanged = false;
            boolean userIdChanged = false;
            boolean locationChanged = false;
            boolean groupsChanged = false;
            boolean shouldNotify = false;
            
            // A node with no stored presence counts as new. Status and name are marked changed so
            // listeners get a full, not location-only, update.
            if (oldPresence == null) {
                // New user discovered
                statusChanged = true;
                nameChanged = true;
                shouldNotify = true;
                if (IceTakUtil.debugEnabled) {
                    Log.d(TAG, "##Rediscovery## New user discovered: " + pd.getIdentity().getDisplayName());
                }
            } else {
                // Existing user - check what changed
                nameChanged = !equalsNullSafe(oldPresence.getIdentity().getDisplayName(), pd.getIdentity().getDisplayName());
                userIdChanged = !equalsNullSafe(oldPresence.getIdentity().getUserId(), pd.getIdentity().getUserId());
                statusChanged = (oldPresence.getUserStatus() != pd.getUserStatus());
                // Group changes are compared on group id, alias and status, independent of array
                // order.
                groupsChanged = !aliasesMatch(oldPresence.getGroupAliases(), pd.getGroupAliases());
                
                // True when exactly one side is null. Example: old null and new present gives
                // true, while both null gives false because the two null references are equal.
                boolean locationDifferentObjects = (oldPresence.getLocation() == null || pd.getLocation() == null) && 
                                                  (oldPresence.getLocation() != pd.getLocation());
                // Coordinates are compared exactly with !=, so any difference in latitude,
                // longitude or altitude counts as a move.
                locationChanged = (oldPresence.getLocation() != null && pd.getLocation() != null) && (
                                 oldPresence.getLocation().getLatitude() != pd.getLocation().getLatitude() ||
                                 oldPresence.getLocation().getLongitude() != pd.getLocation().getLongitude() ||
                                 oldPresence.getLocation().getAltitude() != pd.getLocation().getAltitude()) ||
                                 locationDifferentObjects;
                
                if (nameChanged || userIdChanged || statusChanged || groupsChanged) {
                    shouldNotify = true;
                    if (IceTakUtil.debugEnabled) {
                        Log.d(TAG, "##Rediscovery## User changed: " + pd.getIdentity().getDisplayName() + 
                            " (name=" + nameChanged + ", userId=" + userIdChanged + ", status=" + statusChanged + ", groups=" + groupsChanged + ")");
                    }
                } else if (locationChanged) {
                    shouldNotify = true;
                }
            }

            if (shouldNotify) {
                // The flag is true only when location is the sole change. Example: a peer that
                // moved with the same name, id, status and groups sends true, but a status change
                // as well sends false.
                notifyPresenceChanged(pd, (!nameChanged && !userIdChanged && !statusChanged && !groupsChanged && locationChanged));
                IceTakUtil.mapComponent.getEngineController().getGroupManager().notifyGroupStatusUpdated(discoveredGroup);
            }

        } catch (Exception ex) {
            Log.e(TAG, Utils.getExceptionMessage(ex));
            ex.printStackTrace();
        }
    }

    /**
     * On group node undiscovered.
     *
     * @param groupId   discovered group id
     * @param value     {@link EnginePresenceDescriptor}
     */
    public void onGroupNodeUndiscovered(String groupId, String value) {

        if (!IceTakUtil.mapComponent.getEngineController().isReady()) {
            Log.w(TAG, "onGroupNodeUndiscovered not ready: " + groupId);
            return;
        }

        DiagnosticLog.d(Constants.LOG_GROUP_NODE_UNDISCOVERED);
        EngineGroup group = IceTakUtil.mapComponent.getEngineController().getActiveConfiguration2().getGroup(groupId);
        if (group == null) {
            Log.e(TAG, "onGroupNodeUndiscovered: cannot find group id='" + groupId + "'");
            return;
        }

        if (IceTakUtil.debugEnabled) {
            Log.d(TAG, "onGroupNodeUndiscovered: id='" + groupId + "', n='" + group.getName() + "'");
        }

        try {
            EnginePresenceDescriptor pd = Utils.fromJson(value, EnginePresenceDescriptor.class);

            if (IceTakUtil.debugEnabled) {
                Log.d(TAG, "Group node undiscovered = " + pd.getIdentity().getUserId() + " " + pd.getIdentity().getNodeId());
            }

            // The peer tone plays before the indices change, and never for self.
            if (!pd.isSelf()) {
                IceTakUtil.tones.notifyPeerUndiscovered(null);
            }

            // The removed user is not used here. The notifications below are built from the parsed
            // descriptor.
            processNodeUndiscovered(pd);

            // Listeners get one removal event per alias and then one with a null groupId. Example:
            // two aliases produce three posts per listener.
            if (pd.getGroupAliases() != null) {
                for (EngineGroupAlias alias : pd.getGroupAliases()) {
                    notifyUserUndiscovered(pd, alias.getGroupId());
                }
            }

            notifyUserUndiscovered(pd, null);

            // Refreshes the status of the channel that reported the undiscovery, not of every
            // channel the peer was in.
            IceTakUtil.mapComponent.getEngineController().getGroupManager().notifyGroupStatusUpdated(group);

        } catch (Exception ex) {
            Log.e(TAG, Utils.getExceptionMessage(ex));
            Log.w(TAG, "onGroupNodeUndiscovered", ex);
        }
    }


    /**
     * On change of rx speakers for the given group and update the map with the user having speaking
     * marker.
     */
    public void onRxSpeakersChanged(EngineGroup group) {
        if (group == null) {
            Log.w(TAG, "onRxSpeakersChanged invalid");
            return;
        }

        // These talkers are checked against users from getUsersInGroup, which covers both the
        // group id list and the audioStreamId list.
        List<EngineTalker> talkers = group.getTalkers();
        List<IceTakUser> users = getUsersInGroup(group.getId());
        if (IceTakUtil.debugEnabled) {
            Log.d(TAG, "onRxSpeakersChanged " + talkers.size() + " talkers, " + users.size() + " contacts");
        }

        outer: for (IceTakUser user : users) {
            for (EngineTalker l : talkers) {
                // A match is a substring test. Example: a talker node id "p-n1" matches a user
                // whose node id is "n1", and a talker can match on the user's TAK uid as well.
                if ((l != null) && (user != null) && (l.getNodeId().contains(user.getNodeId()) || l.getNodeId().contains(user.getTakUid()))) {
                    // Adding speaking marker
                    if (IceTakUtil.debugEnabled) {
                        Log.d(TAG, "onRxSpeakersChanged adding: " + user.toString());
                    }
                    addSpeakingMarker(user.getMarker());
                    // Jumping to the next user means a speaking user gets its overlay added and
                    // skips the removal step below.
                    continue outer;
                }
            }
            // Every listed user who matches no talker loses its overlay, so the overlays follow
            // the current talker list.
            if (user != null) {
                // Removing speaking marker
                if (IceTakUtil.debugEnabled) {
                    Log.d(TAG, "onRxSpeakersChanged removing: " + user.toString());
                }
                removeSpeakingMarker(user.getMarker());
            }
        }

        IceServerClient connector = IceTakUtil.mapComponent.getChatManager();
        if (connector != null && connector.getLoginType() == LoginType.ENTERPRISE && talkers != null) {
            // For overridden channels the audioStreamId is used as the channel key.
            final String recoveryGroupId = (group.isIdOverride() && !Utils.isEmptyString(group.getAudioStreamId()))
                    ? group.getAudioStreamId() : group.getId();
            for (EngineTalker talker : talkers) {
                if (talker == null) continue;
                String fullNodeId = IceTakUtil.sanitizeId(talker.getNodeId());
                // Talkers whose sanitized id is not in usersByNodeId are fetched from the
                // connector. Empty ids are ignored.
                if (!Utils.isEmptyString(fullNodeId) && getUserByNodeId(fullNodeId) == null) {
                    connector.fetchMissingTalker(fullNodeId, recoveryGroupId);
                }
            }
        }
    }
    
    /**
     * Remove the contact list entry with the given id.
     */
    public void removeContactList(String id) {
        Contact c = Contacts.a().b(id);
        // Only RemovableContact entries are removed; any other contact with this id is left.
        if (c != null && c instanceof RemovableContact) {
            RemovableContact contactList = (RemovableContact) c;

            if (IceTakUtil.debugEnabled) {
                Log.d(TAG, "Removing contact list " + ((IndividualContact) contactList).e() + ", "
                        + ((IndividualContact) contactList).getUID() + " of type: "
                        + contactList.getClass().getSimpleName());
            }

            contactList.removeFromContacts();
        } else {

            if (IceTakUtil.debugEnabled) {
                Log.d(TAG, "skipping contact list remove " + id);
            }
        }
    }


    /**
     * Returns false for a null group or one without a list under its id, and true when a list was
     * removed, even if it was empty.
     */
    public boolean removeGroup(EngineGroup group) {

        if (group == null) {
            Log.w(TAG, "removeGroup invalid");
            return false;
        }

        List<IceTakUser> users;
        synchronized (usersByGroupId) {

            if (!usersByGroupId.containsKey(group.getId())) {
                Log.w(TAG, "removeGroup invalid");
                return false;
            }

            if (IceTakUtil.debugEnabled) {
                Log.d(TAG, "removeGroup: " + group);
            }
            // Only the groupId key is removed. A list under the group's audioStreamId stays in the
            // map.
            users = usersByGroupId.remove(group.getId());

            if (IceTakUtil.debugEnabled) {
                Log.d(TAG, "removeGroup user count: " + ((users == null) ? "NA" : users.size()));
            }

            // Contact removal runs while usersByGroupId is locked.
            removeContactList(group.getId());
        }

        // Remove users with no remaining channel memberships
        if (users != null) {
            for (IceTakUser u : users) {
                if (!isInAnyChannel(u)) {
                    removeUserEntirely(u);
                }
            }
        }

        return (users != null);
    }


    /**
     * Every stored user holding the given marker is cleared with removeMarker(true), not just the
     * first one found.
     */
    public void removeMarker(Marker removedMarker) {
        synchronized (usersByNodeId) {
            for (IceTakUser user : usersByNodeId.values()) {
                if ((user != null) && (user.hasMarker(removedMarker))) {
                    if (IceTakUtil.debugEnabled) {
                        Log.d(TAG, "removeMarker: " + removedMarker.getUID());
                    }
                    user.removeMarker(true);
                }
            }
        }
    }


    public void removePresenceListener(IPresenceChangeListener lis) {
        synchronized (presenceListeners) {
            presenceListeners.remove(lis);
        }
    }


    /**
     * Remove a user entirely from the IceTakUser set, marker, and all contact lists.
     */
    public void removeUserEntirely(IceTakUser user) {
        if (user == null) return;  // Defensive null check
        // Self is never removed, so the local user survives group removal.
        if (user.isSelf()) {
            return;
        }

        // Sanitize nodeId to match the key used in usersByNodeId.put()
        String sanitizedNodeId = IceTakUtil.sanitizeId(user.getNodeId());
        Log.d(TAG, "##ContactRemove## removeUserEntirely: " + user.getDisplayName() + " nodeId=" + sanitizedNodeId);
        synchronized (usersByNodeId) {
            // Only usersByNodeId is changed. Channel lists are not touched, and removeGroup calls
            // this only for users already in no list.
            usersByNodeId.remove(sanitizedNodeId);
        }
        user.removeMarker();
        // Remove contact from contact lists
        removeContactList(sanitizedNodeId);

        // Notify presence removed with null groupId
        notifyUserUndiscovered(user.getPresence(), null);
    }


    /**
     * Removes the user from the channel's own list and from its audioStreamId list. Lists emptied
     * this way stay in the map as keys.
     */
    public void removeUserFromChannel(IceTakUser user, String channelId) {
        
        if (user == null || channelId == null) {
            Log.w(TAG, "removeUserFromChannel: invalid parameters");
            return;
        }

        synchronized (usersByGroupId) {
            String audioStreamId = null;
            ActiveConfiguration cfg = IceTakUtil.mapComponent.getEngineController().getActiveConfiguration2();                if (cfg != null) {
                EngineGroup grp = cfg.getGroup(channelId);
                if (grp != null) {
                    audioStreamId = grp.getAudioStreamId();
                    grp.getName();
                }
            }

            // Remove user from groupId index
            List<IceTakUser> users = usersByGroupId.get(channelId);
            if (users != null) {
                // Removal uses equals, so an equal user object that is not the same instance is
                // also removed.
                users.remove(user);
            }

            // Also remove user from audioStreamId index when it differs from groupId
            if (audioStreamId != null && !audioStreamId.equals(channelId)) {
                List<IceTakUser> audioUsers = usersByGroupId.get(audioStreamId);
                if (audioUsers != null) {
                    audioUsers.remove(user);
                }
            }
        }
    }


    /**
     * Add a user to the IceTakUser set with update protection
     */
    public void addUser(IceTakUser user) {
        // A null user is logged and ignored, and nothing is notified.
        if (user == null) {
            Log.e(TAG, "add: user invalid");
            return;
        }

        if (IceTakUtil.debugEnabled) {
            Log.d(TAG, "add: " + user.getUserId() + "/" + user.getDisplayName());
        }

        try {
            // A user without presence or identity throws here, and the catch logs it.
            String nid = IceTakUtil.sanitizeId(user.getPresence().getIdentity().getNodeId());

            //----------------------------------------------------------------
            // Add new user with update protection
            //----------------------------------------------------------------
            synchronized (usersByNodeId) {
                // An existing entry is updated in place and the passed object is not stored, so
                // callers should fetch the instance again rather than keep the one they passed.
                IceTakUser existingUser = usersByNodeId.get(nid);
                if (existingUser != null) {
                    existingUser.set(user.getPresence());
                } else {
                    usersByNodeId.put(nid, user);
                }
            }

            // Process node discoveries - update or create user.
            processNodeDiscovered(user.getPresence());
            // Sent as a full change, never location-only.
            notifyPresenceChanged(user.getPresence(), false);

        } catch (Exception ex) {
            Log.e(TAG, Utils.getExceptionMessage(ex));
            ex.printStackTrace();
        }
    }


    /**
     * Add the groups list to the native contact list
     * @param groups list of group to add
     */
    public void addGroupsToContactList(List<EngineGroup> groups) {
        // Null or empty input returns at once.
        if (FileSystemUtils.isEmpty(groups)) {
            if (IceTakUtil.debugEnabled) {
                Log.d(TAG, "skipping contact list add for empty groups");
            }
            return;
        }

        // The same preference, default true, that controls adding peers in processNodeDiscovered.
        if (!IceTakUtil.preferences.getBoolean("icetShowIceContacts", true)) {
            if (IceTakUtil.debugEnabled) {
                Log.d(TAG, "skipping contact list add for groups: " + groups.size());
            }
            return;
        }

        for (EngineGroup group : groups) {
            // Only active groups are passed on, and addGroupToContactList then keeps only audio
            // groups.
            if (group.isActive()) {
                addGroupToContactList(group);
            }
        }
    }


    /**
     * Add all groups in the mission to the native contact list.
     */
    public void addAllContactLists() {
        if (IceTakUtil.debugEnabled) {
            Log.d(TAG, "addAllContactList");
        }

        ActiveConfiguration config = IceTakUtil.mapComponent.getEngineController().getActiveConfiguration2();
        if (config != null) {
            // Groups come from the active mission, and nothing happens without an active
            // configuration.
            addGroupsToContactList(config.getMission().getGroups(true));
        }
    }


    public void addPresenceListener(IPresenceChangeListener lis) {
        // Set semantics: registering the same listener twice still delivers each event once.
        synchronized (presenceListeners) {
            presenceListeners.add(lis);
        }
    }


    public void refreshUserPresence(IceTakUser user) {
        if (user == null) {
            return;
        }
        try {
            // Runs the full discovery path again, subject to the 100 ms throttle. The catch covers
            // exceptions from the part of processNodeDiscovered that sits outside its own try.
            processNodeDiscovered(user.getPresence());
        } catch (Exception e) {
            Log.e(TAG, Utils.getExceptionMessage(e));
            e.printStackTrace();
        }
    }

    public void addUserToChannel(IceTakUser user, String channelId) {
        // Rejects null arguments without notifying.
        if (user == null || channelId == null) {
            Log.w(TAG, "addUserToChannel: invalid parameters");
            return;
        }

        // Skip inactive users (status=0) so they are not added to channel lists.
        if (!user.isActive()) {
            return;
        }

        synchronized (usersByGroupId) {
            String audioStreamId = null;
            ActiveConfiguration cfg = IceTakUtil.mapComponent.getEngineController().getActiveConfiguration2();
            if (cfg != null) {
                EngineGroup grp = cfg.getGroup(channelId);
                if (grp != null) {
                    audioStreamId = grp.getAudioStreamId();
                    grp.getName();
                }
                else {
                    // A channel missing from the mission is still indexed under channelId, but
                    // with no audioStreamId entry.
                    Log.w(TAG, String.format("##ChannelUser## addUserToChannel: Channel not found in mission for channelId='%s'", channelId));
                }
            }

            // Add to groupId index.
            List<IceTakUser> users = usersByGroupId.get(channelId);
            if (users == null) {
                users = new ArrayList<>();
                usersByGroupId.put(channelId, users);
            }
            // The user is appended only if not already present, which keeps the list free of
            // duplicates.
            if (!users.contains(user)) {
                users.add(user);
            } else {
                for (IceTakUser existingUser : users) {
                    if (user.getNodeId().equals(existingUser.getNodeId())) {
                        Log.d(TAG, "##Discovery## Added presence to existing user: " + user.getName());
                        // Here the passed user takes the presence of the stored entry with the
                        // same node id, the reverse direction of the refresh in
                        // processNodeDiscovered.
                        user.set(existingUser.getPresence());
                    }
                }
            }

            // Also add to audioStreamId index when it differs from groupId.
            if (audioStreamId != null && !audioStreamId.equals(channelId)) {
                List<IceTakUser> audioUsers = usersByGroupId.get(audioStreamId);
                if (audioUsers == null) {
                    audioUsers = new ArrayList<>();
                    usersByGroupId.put(audioStreamId, audioUsers);
                }
                if (!audioUsers.contains(user)) {
                    audioUsers.add(user);
                }
            }
        }

        // Sent even when nothing changed, as a full presence change.
        notifyPresenceChanged(user.getPresence(), false);
    }

    /**
     * Clear the cached groups and contacts.
     */
    public void clear2() {
        // Logged on every call, independent of the debug flag.
        Log.d(TAG, "##ContactClear## clear() called - wiping all user-channel associations");

        if (IceTakUtil.debugEnabled) {
            // Log what's being cleared
            synchronized (usersByGroupId) {
                for (java.util.Map.Entry<String, List<IceTakUser>> entry : usersByGroupId.entrySet()) {
                    Log.d(TAG, "##ContactClear## Clearing channelId=" + entry.getKey() + 
                          ", users=" + entry.getValue().size());
                }
            }
        }

        // Clear discovery throttle cache
        synchronized (lastDiscoveryTimes) {
            // With the throttle cleared, the next discovery of any node is processed in full.
            lastDiscoveryTimes.clear();
        }

        synchronized (usersByNodeId) {
            for (IceTakUser user : usersByNodeId.values()) {
                // Markers are removed before the map is cleared, because afterwards nothing here
                // refers to them.
                user.removeMarker();
            }
            usersByNodeId.clear();
        }

        // Each map is cleared under its own lock in turn, so a reader between steps can briefly
        // see users that no longer have channel entries.
        synchronized (this.usersByGroupId) {
            this.usersByGroupId.clear();
        }

        // Removes every RemovableContact in the host contact list, not only those made for users
        // tracked here.
        clearContactLists();
    }


    /**
     * Puts every known user but the local one into the host's contacts.
     */
    public void showIceContacts() {
        // Iterates a snapshot, so no lock is held while contacts are added. Unlike discovery, this
        // ignores the icetShowIceContacts preference.
        for (IceTakUser user : getAllUsers()) {
            if (!user.isSelf()) {
                addToContactList(user);
            }
        }
    }

    public void clearContactLists() {
        // Each RemovableContact is removed, and contacts of any other type are left as they are.
        List<Contact> contactLists = Contacts.a().c();
        for (Contact l : contactLists) {
            if ((l != null) && (l instanceof RemovableContact)) {

                if (IceTakUtil.debugEnabled) {
                    Log.d(TAG, "clear " + l.e() + ", " + l.getUID());
                }

                ((RemovableContact) l).removeFromContacts();
            }
        }
    }

    /**
     * Dispose all resources held by this ContactManager.
     * Called during shutdown to ensure proper cleanup.
     */
    public void dispose() {
        Log.d(TAG, "dispose: Clearing all presence change listeners to prevent shutdown callbacks");
        // Listeners are cleared first, so later notify calls find the set empty and only log.
        // Callbacks posted earlier can still run on the main thread.
        synchronized (presenceListeners) {
            int count = presenceListeners.size();
            presenceListeners.clear();
            Log.d(TAG, "dispose: Cleared " + count + " presence change listeners");
        }
        
        // Also clear all other lists
        clear2();
    }

    /**
     * Get all the IceTakUsers being tracked.
     */
    public List<IceTakUser> getAllUsers() {
        // Returns a new list, so callers may iterate it while other threads change the map.
        List<IceTakUser> users = new ArrayList<>();
        synchronized (usersByNodeId) {
            for (IceTakUser user : usersByNodeId.values()) {
                users.add(user);
            }
        }
        return users;
    }


    /**
     * Get a user by node id.
     */
    public IceTakUser getUserByNodeId(String nodeId) {
        // Sanitized the same way as the stored keys, so both raw and sanitized node ids find the
        // user.
        String nid = IceTakUtil.sanitizeId(nodeId);
        synchronized (usersByNodeId) {

            IceTakUser user = usersByNodeId.get(nid);
            return user;
        }
    }


    /**
     * Get a user by user id. 
     */
    public IceTakUser getUserByUserId(String userId) {
        // Null or empty ids return null. Otherwise the first user whose user id matches is
        // returned.
        if (Utils.isEmptyString(userId)) {
            return null;
        }
        
        synchronized (usersByNodeId) {
            for (IceTakUser user : usersByNodeId.values()) {
                if (user != null && userId.equals(user.getUserId())) {
                    return user;
                }
            }
        }
        return null;
    }


    /**
     * Get users in the group identified by the provided group id.
     * This includes users indexed under both groupId and audioStreamId (for overridden channels),
     * with duplicate prevention based on user nodeId.
     */
    public List<IceTakUser> getUsersInGroup(String groupId) {
        // Example: g1 holds [A, B] and its audioStreamId a1 holds [B, C], which gives [A, B, C],
        // with groupId entries first. Users with a null node id are skipped.
        List<IceTakUser> result = new ArrayList<>();
        Set<String> addedNodeIds = new HashSet<>(); // Track added users by nodeId to prevent duplicates

        synchronized (usersByGroupId) {
            // --- Primary: users indexed under groupId ---
            List<IceTakUser> users = usersByGroupId.get(groupId);
            if (!FileSystemUtils.isEmpty(users)) {
                for (IceTakUser user : users) {
                    if (user != null && user.getNodeId() != null && !addedNodeIds.contains(user.getNodeId())) {
                        result.add(user);
                        addedNodeIds.add(user.getNodeId());
                    }
                }
            }

            // --- Secondary: also return users indexed under the group's audioStreamId ---
            ActiveConfiguration cfg = IceTakUtil.mapComponent.getEngineController().getActiveConfiguration2();
            if (cfg != null) {
                EngineGroup grp = cfg.getGroup(groupId);
                if (grp != null) {
                    String audioStreamId = grp.getAudioStreamId();
                    // An empty audioStreamId, or one equal to the group id, adds nothing beyond
                    // the primary list.
                    if (audioStreamId != null && !audioStreamId.isEmpty() && !audioStreamId.equals(groupId)) {
                        List<IceTakUser> audioUsers = usersByGroupId.get(audioStreamId);
                        if (!FileSystemUtils.isEmpty(audioUsers)) {
                            for (IceTakUser user : audioUsers) {
                                if (user != null && user.getNodeId() != null && !addedNodeIds.contains(user.getNodeId())) {
                                    result.add(user);
                                    addedNodeIds.add(user.getNodeId());
                                }
                            }
                        }
                    }
                }
            }
        }

        return result;
    }


    /**
     * Get the total user count.
     */
    public int getUserCount() {
        synchronized (usersByNodeId) {
            // The count includes self, since self is stored in the same map.
            return usersByNodeId.size();
        }
    }


    /**
     * Get the user count in the group.
     */
    public int getGroupUserCount(String groupId) {
        synchronized (usersByGroupId) {
            List<IceTakUser> users = usersByGroupId.get(groupId);
            // Counts the same deduplicated union of the group id list and the audioStreamId list
            // that getUsersInGroup returns. Example: g1 holds [A, B] and its audioStreamId a1
            // holds [B, C]; this returns 3, as getUsersInGroup does.
            if (FileSystemUtils.isEmpty(users)) {
                // Fallback: try audioStreamId
                ActiveConfiguration cfg = IceTakUtil.mapComponent.getEngineController().getActiveConfiguration2();
                if (cfg != null) {
                    EngineGroup grp = cfg.getGroup(groupId);
                    if (grp != null) {
                        String audioStreamId = grp.getAudioStreamId();
                        if (audioStreamId != null && !audioStreamId.isEmpty() && !audioStreamId.equals(groupId)) {
                            users = usersByGroupId.get(audioStreamId);
                        }
                    }
                }
                // Returns 0 only when both the group id list and the audioStreamId list are
                // missing or empty.
                if (FileSystemUtils.isEmpty(users)) {
                    return 0;
                }
            }
            // The nested call takes the same usersByGroupId lock again. Java monitors are
            // reentrant, so this does not block.
            return getUsersInGroup(groupId).size();
        }
    }


    /**
     * Get users for a specific group. This method resolves the correct channel ID
     * (group ID or audioStreamId) and returns the list of users.
     */
    public List<IceTakUser> getGroupUsers(String groupId) {
        // Falls back to the audioStreamId list only when no list exists under groupId, not when
        // that list is empty. Returns the stored list itself, or null when neither exists.
        List<IceTakUser> users;
        synchronized (usersByGroupId) {
            users = usersByGroupId.get(groupId);
            if (users == null) {
                // Fallback: try audioStreamId
                ActiveConfiguration cfg = IceTakUtil.mapComponent.getEngineController().getActiveConfiguration2();
                if (cfg != null) {
                    EngineGroup grp = cfg.getGroup(groupId);
                    if (grp != null) {
                        String audioStreamId = grp.getAudioStreamId();
                        if (audioStreamId != null && !audioStreamId.isEmpty() && !audioStreamId.equals(groupId)) {
                            users = usersByGroupId.get(audioStreamId);
                        }
                    }
                }
            }
        }

        return users;
    }

}
