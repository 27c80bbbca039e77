/*
 * Matches a log event when any marker on it contains any configured name, through slf4j
 * Marker.contains, which also searches referenced markers; an event without markers, or an empty
 * name list, yields false.
 */
package talvator.icetak;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Marker;

public class MarkerFilter extends EvaluatorBase<LogEvent> {

    List<String> markerNames = new ArrayList<String>();

    public void addMarkerName( String markerName ) {
        markerNames.add( markerName );
    }

    @Override
    public boolean evaluate( LogEvent event ) throws NullPointerException, EvaluationFailedException {

        List<Marker> markerList = event.getMarkers();

        if ( markerList == null || markerList.isEmpty() ) {
            return false;
        }

        for ( String markerName : markerNames ) {
            for ( Marker marker : markerList ) {
                if ( marker.contains( markerName ) ) {
                    return true;
                }
            }
        }
        return false;
    }
}
