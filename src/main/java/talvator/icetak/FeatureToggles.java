package talvator.icetak;

/**
 * Tells which optional build flavors are on.
 */
public final class FeatureToggles {
    private FeatureToggles() {
    }

    /**
     * A flavor is on when every class it names can be loaded.
     */
    public static boolean isEnabled(BuildFlavor flavor) {
        for (String name : flavor.classNames()) {
            try {
                Class.forName(name, false, FeatureToggles.class.getClassLoader());
            } catch (ClassNotFoundException | LinkageError e) {
                return false;
            }
        }
        return true;
    }
}
