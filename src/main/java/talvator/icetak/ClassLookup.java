package talvator.icetak;

/**
 * Finds classes by name without initializing them.
 */
public final class ClassLookup {
    private ClassLookup() {
    }

    /**
     * The class of that name in the given loader (this class's loader when null), or null when
     * it is absent.
     */
    public static Class<?> find(ClassLoader loader, String name) {
        try {
            return Class.forName(name, false, loader != null ? loader : ClassLookup.class.getClassLoader());
        } catch (ClassNotFoundException | LinkageError e) {
            return null;
        }
    }
}
