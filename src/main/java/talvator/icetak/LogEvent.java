package talvator.icetak;

import org.slf4j.Marker;

import java.util.List;

/**
 * A logged event as the evaluators see it: its level and markers.
 */
public interface LogEvent {

    Level getLevel();

    List<Marker> getMarkers();
}
