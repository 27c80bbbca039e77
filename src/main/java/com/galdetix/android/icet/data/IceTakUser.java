/*
 * Wraps one user's engine presence record and ties it to at most one map marker. The constructor
 * calls set, which stores the presence and rebuilds the avatar. set then picks the marker: it
 * drops it when the user is inactive, adopts an existing TAK map item or the self marker, or
 * builds its own marker flagged with the ICETAK meta value. Only flagged markers are positioned
 * from the presence location and removed by the default removeMarker. Equality and hashing use the
 * node id alone, and the shared IceTakUtil context, map view and preferences must be ready before
 * set runs.
 */
package com.galdetix.android.icet.data;

import android.util.Base64;

import talvator.icetak.ContactManager;

import com.galdetix.android.contact.m;
import com.galdetix.android.icet.IceTakUtil;
import com.galdetix.android.icet.plugin.R;
import com.galdetix.android.maps.MapItem;
import com.galdetix.android.maps.Marker;
import com.galdetix.android.user.i;
import com.galdetix.android.util.b;
import com.galdetix.coremap.filesystem.FileSystemUtils;
import com.galdetix.coremap.log.Log;
import com.galdetix.coremap.maps.assets.Icon;
import com.galdetix.coremap.maps.coords.GeoPoint;
import com.obbelix.ice.core.data.engine.EngineLocation;
import com.obbelix.ice.core.data.engine.EnginePresenceDescriptor;
import com.obbelix.ice.core.types.UserStatusType;
import com.obbelix.ice.core.util.AvatarInitials;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class IceTakUser {

    private static final String TAG = "IceTakUser";

    /**
     * Replaced on every set; the identity getters read through it and need it to hold an identity.
     */
    private EnginePresenceDescriptor pd;

    private Marker marker;

    private AvatarInitials avatar;

    /**
     * Meta key that marks a marker as one this class created, so later removal and positioning
     * touch only those.
     */
    private static final String ICETAK = "ICETAK";

    public boolean isIceMarker() {
        return isIceMarker(marker);
    }

    public boolean isTakMarker() {
        return isTakMarker(marker);
    }

    /**
     * A null marker counts as not ours, so callers need no null check.
     */
    public static boolean isIceMarker(Marker marker) {
        if (marker == null)
            return false;
        return marker.hasMetaValue(ICETAK);
    }

    /**
     * The null and Marker checks come before m.a, so m.a only ever sees a Marker.
     */
    public static boolean isTakMarker(MapItem item) {
        return (item != null && item instanceof Marker
                && m.a(item));
    }

    public void removeMarker() {
        removeMarker(false);
    }

    /**
     * Without force, a non-ICE marker such as an adopted TAK or self marker stays referenced and
     * visible. With force, whatever marker is held is hidden, detached from its group and dropped.
     */
    public void removeMarker(boolean force) {
        if (marker != null && isIceMarker(marker)) {
            Log.d(TAG, "Removing ICE marker: "
                    + marker.getUID());
            marker.setVisible(false);
            marker.removeFromGroup();
            marker = null;
        } else if (force) {
            Log.d(TAG, "Force removing marker: "
                    + ((marker == null) ? "NA" : marker.getUID()));
            if (marker != null) {
                marker.setVisible(false);
                marker.removeFromGroup();
            }
            marker = null;
        }
    }

    public IceTakUser(EnginePresenceDescriptor ipd) {
        set(ipd);
    }

    private void addVoipHandler(MapItem item, final String uid) {
    }

    /**
     * Reads an asset and returns it as a "base64:/" URI.
     */
    private static String getItem(final String name) {
        try {
            InputStream inputStream = IceTakUtil.context.getAssets()
                    .open(name);
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();

            int nRead;
            byte[] data = new byte[1024];

            while ((nRead = inputStream.read(data, 0, data.length)) >= 0)
                buffer.write(data, 0, nRead);

            inputStream.close();
            return "base64:/"
                    + new String(
                    Base64.encode(buffer.toByteArray(), Base64.URL_SAFE
                            | Base64.NO_WRAP));
        } catch (Exception ignored) {
        }
        return "";
    }

    /**
     * Builds the radial menu XML attached to created ICE markers; the details action is inlined as
     * a base64 asset URI, read again on every call.
     */
    protected static String getMenu() {

        String menu = "<menu\n"
                + "    buttonBg=\"bgs/button.xml\"\n"
                + "    buttonRadius=\"65\"\n"
                + "    buttonSpan=\"72\"\n"
                + "    buttonWidth=\"90\" >\n"
                + "\n"
                + "    <button\n"
                + "        angle=\"-90\"\n"
                + "        icon=\"icons/delete.png\"\n"
                + "        onClick=\"actions/remove.xml\"/>\n"
                + "\n"
                + "    <button\n"
                + "        icon=\"icons/details.png\"\n"
                + "        onClick=\"" + getItem("actions/icet_details.xml")
                + "\" />\n"
                + "\n"
                + "    <button\n"
                + "        icon=\"icons/breadcrumbs.png\"\n"
                + "        selectable=\"true\"\n"
                + "        onClick=\"actions/toggle_crumb.xml\"\n"
                + "        selected=\"${tracks_on}\"/>\n"
                + "\n"
                + "    <button\n"
                + "        icon=\"icons/pairing_line.png\"\n"
                + "        onClick=\"actions/pairingline.xml\"/>\n"
                + "\n"
                + "</menu>";

        return menu;
    }

    /**
     * A location with all three coordinates zero counts as absent: (0, 0, 0) is invalid, while (0,
     * 0, 120) is valid.
     */
    private boolean isValid(EngineLocation l) {
        return l != null && (l.getLongitude() != 0 || l.getLatitude() != 0 || l.getAltitude() != 0);
    }

    /**
     * Adopts an existing map item as this user's marker without adding the ICETAK flag, so
     * removeMarker() will later leave it alone.
     */
    private void setTakMarker(Marker item, final String nodeId) {
        Log.d(TAG, "Found TAK marker: " + nodeId);
        marker = item;
        addVoipHandler(marker, nodeId);
    }

    /**
     * Compares node ids only, so two wrappers with different markers or presence details are equal
     * when their node ids match; this matches hashCode.
     */
    @Override public boolean equals(Object o) {
        if (!(o instanceof IceTakUser))
            return false;
        IceTakUser ipd = (IceTakUser) o;
        return FileSystemUtils.isEquals(pd.getIdentity().getNodeId(), ipd.getNodeId());
    }

    public String getAlias() {
        return pd.getIdentity().getAlias();
    }

    public AvatarInitials getAvatar() {
        return avatar;
    }

    /**
     * Self users get " (Me)" appended, e.g. "Ana" becomes "Ana (Me)".
     */
    public String getDisplayName() {
        if (getPresence().isSelf())
            return getPresence().getIdentity().getDisplayName() + " (Me)";
        else
            return getPresence().getIdentity().getDisplayName();
    }

    public String getEmail() {
        return pd.getIdentity().getEmail();
    }

    public String getFirstName() {
        return pd.getIdentity().getFirstName();
    }

    public String getLastName() {
        return pd.getIdentity().getLastName();
    }

    public Marker getMarker() {
        return marker;
    }

    public String getName() {
        return getDisplayName();
    }

    public String getNodeId() {
        return pd.getIdentity().getNodeId();
    }

    @Override public int hashCode() {
        return pd.getIdentity().getNodeId().hashCode();
    }

    public EnginePresenceDescriptor getPresence() {
        return pd;
    }

    /**
     * Falls back to the sanitized node id, the same value set uses to look up the TAK item.
     */
    public String getTakUid() {
        return marker == null ? IceTakUtil.sanitizeId(getNodeId()) : marker
                .getUID();
    }

    public String getType() {
        return pd.getIdentity().getType();
    }

    public String getUserId() {
        return pd.getIdentity().getUserId();
    }

    public boolean hasIdentity() {
        return pd != null && pd.getIdentity() != null;
    }

    /**
     * Matches by UID rather than by reference; false when either side is null.
     */
    public boolean hasMarker(Marker item) {
        return marker != null && item != null && FileSystemUtils.isEquals(marker.getUID(),
                item.getUID());
    }

    /**
     * Explicit online or offline status wins; any other status falls back to the timestamp age
     * check below.
     */
    public boolean isActive() {
        if (pd == null) {
            return false;
        }

        if (pd.getUserStatus() == UserStatusType.online) {
            return true;
        } else if (pd.getUserStatus() == UserStatusType.offline) {
            return false;
        }

        // Whole seconds now minus getTs(). The user stays active while this is below 60000 ms
        // expressed in seconds. A timestamp in the future gives a negative diff, which also counts
        // as active.
        long diff = (System.currentTimeMillis() / 1000)
                - pd.getTs();
        // The allowance is 60 seconds, so a timestamp 59 s old is active and one 60 s old is
        // inactive.
        long allowance = 60000L / 1000;
        if (diff < allowance) {
            if (IceTakUtil.debugEnabled)
                Log.v(TAG, "User " + pd.getIdentity().getUserId() + " is active. diff = " + diff);
            return true;
        } else{
            if (IceTakUtil.debugEnabled)
                Log.v(TAG, "User " + pd.getIdentity().getUserId() + " is inactive. diff = " + diff);
            return false;
        }
    }

    public boolean isSelf() {
        return getPresence().isSelf();
    }

    /**
     * Needs a marker whose point exists and is valid; otherwise it only logs and shows the
     * localized not-available toast.
     */
    public void panTo() {
        if (marker == null || marker.getPoint() == null
                || !marker.getPoint().isValid()) {
            Log.d(TAG, IceTakUtil.getString(R.string.location_not_available) + ": "
                    + toString());
            IceTakUtil.showToast(IceTakUtil.getString(R.string.location_not_available));
        } else {
            Log.d(TAG, "panTo: " + toString());
            IceTakUtil.mapView.getMapController()
                    .panTo(marker.getPoint(), true);
        }
    }

    /**
     * Precondition: ipd and its identity must be non-null, since both are dereferenced at once. pd
     * is assigned first because isActive below reads it.
     */
    public void set(EnginePresenceDescriptor ipd) {
        pd = ipd;
        avatar = AvatarInitials.getAvatar(pd.getIdentity().getAvatar(),
                pd.getIdentity().getDisplayName());

        final String uitem = IceTakUtil.sanitizeId(pd.getIdentity().getNodeId());
        // citem and ccitem are the candidates later branches may adopt; either may be null, which
        // isTakMarker and the instanceof check treat as no match.
        MapItem citem = IceTakUtil.mapView.getRootGroup()
                .b(uitem);
        MapItem ccitem = IceTakUtil.mapView.getRootGroup().c(
                "icet.username", pd.getIdentity().getUserId());

        if (IceTakUtil.debugEnabled) {
            Log.d(TAG, "set: "
                    + pd.getIdentity().getUserId() + "/" + pd.getIdentity().getDisplayName()
                    + " status="
                    + pd.getUserStatus() + " self=" + pd.isSelf());
        }
        // An inactive user loses only an ICE marker; an adopted marker stays referenced.
        if (!isActive()) {
            removeMarker();
        } else if (marker != null) {
            // An ICE marker gives way to a TAK item once one appears for the same user.
            if (isIceMarker(marker) && isTakMarker(citem)) {
                Log.d(TAG, "Updating ICE Marker to TAK marker: "
                        + uitem + ", " + b.a(citem));
                removeMarker();
                setTakMarker((Marker) citem, uitem);
            }
            // This re-reads isIceMarker, so after the first swap it runs only if the adopted
            // marker also carries the ICETAK flag.
            if (isIceMarker(marker) && isTakMarker(ccitem)) {
                Log.d(TAG, "Updating ICE Marker to TAK marker 2: "
                        + uitem + ", "
                        + b.a(ccitem));
                removeMarker();
                setTakMarker((Marker) ccitem, uitem);
            }
            if (isTakMarker(marker)) {
                if (!pd.isSelf()) {
                    addVoipHandler(marker, uitem);
                }
            }
        } else if (getPresence().isSelf()) {
            Log.d(TAG, "Self marker: " + uitem);
            marker = IceTakUtil.mapView.getSelfMarker();
        } else if (isTakMarker(citem)) {
            setTakMarker((Marker) citem, uitem);
        } else if (ccitem != null && ccitem instanceof Marker) {
            Log.d(TAG, "Found TAK CoT marker: " + uitem);
            marker = (Marker) ccitem;
            addVoipHandler(ccitem, uitem);
        } else {
            // Preference defaults to true, so ICE markers are created unless the user turned them
            // off.
            Boolean show = IceTakUtil.preferences.getBoolean(
                    "icetShowIceMarkers", true);

            if (show) {
                marker = new i.a(null)
                        .e(pd.getIdentity().getDisplayName())
                        .b(uitem)
                        .e(false)
                        .a("a-f-G-I-U-T")
                        .i(false)
                        .g(false)
                        .a();

                Icon.Builder b = new Icon.Builder();
                b.setImageUri(0, ContactManager.defaultIconUri);
                b.setSize(24, 24);
                marker.setIcon(b.build());

                marker.setMetaString("menu", getMenu());
                // The flag is what lets removeMarker() and the location block below manage this
                // marker.
                marker.setMetaBoolean(ICETAK, true);
                marker.setMetaBoolean("movable", false);
                marker.setMetaBoolean("editable", false);

                String remarks = pd.getIdentity().getDisplayName() + ", "
                        + pd.getIdentity().getAlias() + ", "
                        + pd.getIdentity().getEmail() + ", "
                        + pd.getIdentity().getUserId();
                if (!FileSystemUtils.isEmpty(remarks))
                    marker.setMetaString("remarks", remarks);

                Log.d(TAG, "Created marker: " + marker.getUID());
            } else {
                if (IceTakUtil.debugEnabled)
                    Log.d(TAG, "Skipping marker: " + uitem);
                removeMarker();
            }
        }
        // Only flagged markers take their point from the presence; adopted and self markers keep
        // whatever point they already have.
        if (marker != null && isIceMarker(marker)) {

            // check location
            EngineLocation loc = pd.getLocation();
            if (isValid(loc)) {
                marker.setPoint(IceTakUtil.toGeoPoint(loc));
                marker.setVisible(true);
                if (IceTakUtil.debugEnabled)
                    Log.d(TAG, "Set marker visible: " + marker.getUID());
            } else {
                // An invalid location hides the marker and parks it at the unknown point rather
                // than leaving a stale position.
                marker.setPoint(GeoPoint.UNKNOWN_POINT);
                marker.setVisible(false);
                Log.d(TAG, "Set marker !visible: " + marker.getUID());
            }
        }
    }

    /**
     * Null-tolerant, unlike the getters, so it can be logged before set has stored an identity.
     */
    @Override public String toString() {
        return "User "
                + ((pd != null && pd.getIdentity() != null) ? pd.getIdentity().toString()
                : "") + ", "
                + ((marker != null) ? b.a(marker) : "");
    }
}
