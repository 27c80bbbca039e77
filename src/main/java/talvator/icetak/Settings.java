package talvator.icetak;

/**
 * Fills a configuration with the settings groups of this build.
 */
public final class Settings {
    private Settings() {
    }

    /**
     * The defaults always; the geometry settings only when the ESRI flavor is on.
     */
    public static void configure(ConfigBuilder builder) {
        builder.add(Settings2.DEFAULT);
        if (FeatureToggles.isEnabled(BuildFlavor.ESRI)) {
            builder.add(Settings2.GEOMETRY);
        }
    }

    /**
     * Codec of the SETTINGS message of the wire protocol (ClassRegistrar registers it).
     */
    public static class Codec extends ProtocolCodec {
        public Codec(int protocolVersion) {
            super(protocolVersion);
        }
    }
}
