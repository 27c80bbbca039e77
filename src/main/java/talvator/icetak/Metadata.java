package talvator.icetak;

import java.util.Locale;

/**
 * A name (of a column, table, keyspace or path) as the server knows it. {@link #of} takes it as
 * it is; {@link #parse} reads it as query text, where an unquoted name is case-insensitive
 * (lower-cased) and a double-quoted one keeps its case.
 */
public class Metadata {
    private final String value;

    protected Metadata(String value) {
        if (value == null) {
            throw new NullPointerException("value must not be null");
        }
        this.value = value;
    }

    public static Metadata of(String value) {
        return new Metadata(value);
    }

    public static Metadata forName(String value) {
        return of(value);
    }

    public static Metadata parse(String text) {
        String trimmed = text.trim();
        if (trimmed.length() >= 2 && trimmed.startsWith("\"") && trimmed.endsWith("\"")) {
            return new Metadata(trimmed.substring(1, trimmed.length() - 1).replace("\"\"", "\""));
        }
        return new Metadata(trimmed.toLowerCase(Locale.ROOT));
    }

    public static Metadata fromString(String text) {
        return parse(text);
    }

    public String getValue() {
        return value;
    }

    public String asString() {
        return value;
    }

    @Override
    public boolean equals(Object other) {
        return other != null && other.getClass() == getClass() && value.equals(((Metadata) other).value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return value;
    }

    /**
     * Codec of the METADATA message of the wire protocol (ClassRegistrar registers it).
     */
    public static class Codec extends ProtocolCodec implements Dispatch.Handler {
        public Codec(int protocolVersion) {
            super(protocolVersion);
        }
    }
}
