package talvator.icetak;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the settings groups of a configuration in the order they are added.
 */
public class ConfigBuilder {
    private final List<Settings2> groups = new ArrayList<>();

    public ConfigBuilder add(Settings2 group) {
        groups.add(group);
        return this;
    }
}
