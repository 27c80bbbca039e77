package talvator.icetak;

import java.util.HashMap;
import java.util.Map;

/**
 * The driver's configuration: its profiles by name, "default" among them.
 */
public class DriverConfig {
    public static final String DEFAULT_PROFILE = "default";

    private final Map<String, ConfigProfile> profiles;

    public DriverConfig(Map<String, ConfigProfile> profiles) {
        if (!profiles.containsKey(DEFAULT_PROFILE)) {
            throw new IllegalArgumentException("The configuration has no " + DEFAULT_PROFILE + " profile");
        }
        this.profiles = new HashMap<>(profiles);
    }

    public ConfigProfile getDefaultProfile() {
        return profiles.get(DEFAULT_PROFILE);
    }

    /**
     * The settings that apply to the whole session: those of the default profile.
     */
    public ConfigProfile getSettings() {
        return getDefaultProfile();
    }
}
