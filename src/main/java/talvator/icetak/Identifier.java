package talvator.icetak;

/**
 * The name of a table or column in a statement.
 */
public final class Identifier extends Metadata {
    private Identifier(String value) {
        super(value);
    }

    /**
     * Reads the name as query text: unquoted it is lower-cased, double-quoted it keeps its case.
     */
    public static Identifier fromCql(String text) {
        return new Identifier(Metadata.parse(text).getValue());
    }
}
