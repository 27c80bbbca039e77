package talvator.icetak;

import android.app.PendingIntent;
import android.content.Context;
import android.os.RemoteException;

/**
 * Defines the methods to interact with the geofence service through aidl
 */
public class GeofenceClient {

    /**
     * Geofence ID
     */
    public final static String GEO_ID_KEY = "geoId";
    /**
     * Geofence state
     */
    public final static String GEOFENCE_STATE_KEY = "geofence_state";
    /**
     * Both fields are set once by the constructor. The context's package name identifies the
     * caller on every service call.
     */
    ServiceInterface service;
    Context context;

    /**
     * GeofenceClient constructor
     *
     * @param service the {@link talvator.icetak.ServiceInterface ServiceInterface}
     * @param context the context
     */
    public GeofenceClient(ServiceInterface service, Context context) {
        this.service = service;
        this.context = context;
    }

    /**
     * A RemoteException is swallowed here, so the caller gets no signal that the location update
     * failed.
     */
    private void sendLocation(int interval, double lat, double lng, boolean isSlient) {
        try {
            service.updateLocation(this.context.getPackageName(), interval, lat, lng, isSlient);
        } catch (RemoteException ignored) {
        }
    }

    /**
     * Adds geofences, which will be monitored by the caller defined PendingIntent.
     *
     * @param geofenceRequest Defines the geofence request
     * @param pendingIntent   A pending intent that will be triggered when geofences' status is changed
     * @return Returns if setup is successful
     */
    public boolean addGeofence(GeofenceRequest geofenceRequest, PendingIntent pendingIntent) {
        // The result is false unless the service accepts the request. A null request or intent
        // returns before any service call.
        boolean status = false;
        if (geofenceRequest == null || pendingIntent == null) {
            return status;
        }
        try {
            // Null geofences or options also skip the service call. A RemoteException leaves
            // status false, so a remote failure looks like a refusal.
            if (geofenceRequest.geofences != null && geofenceRequest.options != null) {
                status = this.service.addGeofence(context.getPackageName(), geofenceRequest.requestType,
                        geofenceRequest.geofences, geofenceRequest.options, pendingIntent);
            }
        } catch (RemoteException ignored) {

        }
        return status;
    }

    /**
     * Adds geofences
     *
     * @param geofenceRequest Defines the geofence request
     * @param pendingIntent   A pending intent that will be triggered when geofences' status is changed
     * @return Returns if setup is successful
     */
    @Deprecated
    public boolean addGeofenceDeprecated(GeofenceRequest geofenceRequest, PendingIntent pendingIntent) {
        boolean status = false;
        if (geofenceRequest == null || pendingIntent == null) {
            return status;
        }
        try {
            if (geofenceRequest.geofences != null && geofenceRequest.options != null) {
                // This matches addGeofence except that it calls the legacy service entry point.
                status = this.service.addGeofenceLegacy(context.getPackageName(), geofenceRequest.requestType,
                        geofenceRequest.geofences, geofenceRequest.options, pendingIntent);
            }
        } catch (RemoteException ignored) {
        }
        return status;
    }

    /**
     * Removes geofences
     *
     * @param eventType event type
     * @param geoId     geofence id
     * @return Returns if removal is successful
     */
    public boolean removeGeofence(int eventType, String geoId) {
        // Both a refused removal and a RemoteException return false, so callers cannot tell them
        // apart.
        boolean result = false;
        try {
            result = this.service.removeGeofence(eventType, geoId);
        } catch (RemoteException ignored) {
        }

        return result;
    }

    /**
     * Removes geofences
     *
     * @param eventType event type
     * @param geoId     geofence id
     * @return Returns if removal is successful
     */
    @Deprecated
    public boolean removeGeofenceDeprecated(int eventType, String geoId) {
        boolean result = false;
        try {
            result = this.service.removeGeofenceLegacy(eventType, geoId);
        } catch (RemoteException ignored) {
        }
        return result;
    }
}
