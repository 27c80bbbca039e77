package talvator.icetak;

import android.os.Bundle;

import java.util.List;

/**
 * Stand-in for the Sonim SPCC SDK's geofence request (vendor SDK): the request type, the
 * geofences and their options that GeofenceClient hands to the service.
 */
public class GeofenceRequest {
    public final int requestType;
    public final List<Bundle> geofences;
    public final Bundle options;

    public GeofenceRequest(int requestType, List<Bundle> geofences, Bundle options) {
        this.requestType = requestType;
        this.geofences = geofences;
        this.options = options;
    }
}
