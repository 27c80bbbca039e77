package talvator.icetak;

/**
 * An optional part of the build, present when the classes it names can be loaded.
 */
public enum BuildFlavor {
    /**
     * The ESRI geometry library.
     */
    ESRI("com.esri.core.geometry.ogc.OGCGeometry");

    private final String[] classNames;

    BuildFlavor(String... classNames) {
        this.classNames = classNames;
    }

    public String[] classNames() {
        return classNames.clone();
    }
}
