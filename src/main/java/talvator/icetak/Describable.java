package talvator.icetak;

/**
 * A data type of the driver: its protocol code and its readable form.
 */
public interface Describable {
    /**
     * The protocol code of the type (0 for a custom type, 0x20 a list, 0x21 a map...).
     */
    int getPriority();

    /**
     * The type as text; with includeFrozen a frozen type shows frozen&lt;...&gt;, with pretty
     * names keep their case.
     */
    String describe(boolean includeFrozen, boolean pretty);
}
