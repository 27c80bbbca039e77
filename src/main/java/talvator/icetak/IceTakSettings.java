package talvator.icetak;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.galdetix.android.icet.IceTakUtil;
import com.galdetix.android.maps.MapView;
import com.obbelix.ice.core.data.Globals;
import com.obbelix.ice.core.data.PreferenceKeys;
import com.obbelix.ice.core.types.LoginType;

/**
 * The settings the channel cards and the intercom read (getSettings()): login state, delegated to
 * the server client, whether chat is on, the network state and names known for nodes.
 */
public class IceTakSettings {
    private final MapView mapView;

    public IceTakSettings(MapView mapView) {
        this.mapView = mapView;
    }

    private IceServerClient server() {
        return IceTakUtil.mapComponent.getChatManager();
    }

    public LoginType getLoginType() {
        return server() == null ? null : server().getLoginType();
    }

    public boolean isLoggedIn() {
        return server() != null && server().isLoggedIn();
    }

    /** Chat runs on the platform server, so it is on for enterprise logins only. */
    public boolean isChatEnabled() {
        return getLoginType() == LoginType.ENTERPRISE;
    }

    /** Enterprise rallypoints are reached over WebSockets when the platform server is (https). */
    public boolean isWebSocketEnabled() {
        String server = Globals.getSharedPreferences().getString(PreferenceKeys.ENTERPRISE_SERVER, "");
        return isLoggedIn() && server.startsWith("https://");
    }

    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) mapView.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm == null ? null : cm.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /** The name the platform gave a user that is not among the contacts. */
    public String getCachedName(String nodeId) {
        return server() == null ? null : server().resolveUserName(nodeId);
    }
}
