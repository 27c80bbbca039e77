package talvator.icetak;

/**
 * A type the server implements in a class of its own (protocol code 0), known by that class's
 * name.
 */
public final class CustomDataType implements Describable {
    private final String className;

    public CustomDataType(String className) {
        this.className = className;
    }

    public String getClassName() {
        return className;
    }

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public String describe(boolean includeFrozen, boolean pretty) {
        return "'" + className + "'";
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CustomDataType && className.equals(((CustomDataType) other).className);
    }

    @Override
    public int hashCode() {
        return className.hashCode();
    }
}
