package talvator.icetak;

/**
 * The data types of the server that codecs name.
 */
public final class SqlTypes {
    public static final Describable INTEGER = new Primitive(0x09, "int");

    public static final Describable TIME_RANGE = new CustomDataType("org.apache.cassandra.db.marshal.DateRangeType");

    private SqlTypes() {
    }

    /**
     * The list type of the given elements.
     */
    public static Describable arrayOf(Describable elementType) {
        return new ListDataType(elementType);
    }

    private static final class Primitive implements Describable {
        private final int code;
        private final String name;

        Primitive(int code, String name) {
            this.code = code;
            this.name = name;
        }

        @Override
        public int getPriority() {
            return code;
        }

        @Override
        public String describe(boolean includeFrozen, boolean pretty) {
            return pretty ? name.toUpperCase(java.util.Locale.ROOT) : name;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
