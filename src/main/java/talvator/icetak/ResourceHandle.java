package talvator.icetak;

import java.util.Map;

/**
 * The id of a metric in the registry: its full name and its tags.
 */
public interface ResourceHandle {
    String getName();

    Map<String, String> getTags();
}
