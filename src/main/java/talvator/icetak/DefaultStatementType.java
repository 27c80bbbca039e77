package talvator.icetak;

/**
 * The kinds of statement the driver knows; StatementType names each of them.
 */
public enum DefaultStatementType implements StatementType {
    SIMPLE,
    BATCH,
    UNLOGGED_BATCH,
    COUNTER,
    BATCH_LOG,
    CAS,
    VIEW,
    CDC
}
