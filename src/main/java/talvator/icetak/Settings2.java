package talvator.icetak;

/**
 * The settings groups that Settings.configure adds to a ConfigBuilder.
 */
public enum Settings2 {
    DEFAULT,
    /**
     * The geometry settings, added only with the ESRI flavor.
     */
    GEOMETRY
}
