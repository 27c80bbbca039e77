/*
 * Exposes the DefaultStatementType members as StatementType constants, so callers can name
 * statement kinds through the interface alone. Any other implementation only has to supply a
 * non-null name.
 */
package talvator.icetak;

public interface StatementType
{
    public static final StatementType SIMPLE_TYPE = DefaultStatementType.SIMPLE;
    public static final StatementType BATCH_TYPE = DefaultStatementType.BATCH;
    public static final StatementType UNLOGGED_BATCH_TYPE = DefaultStatementType.UNLOGGED_BATCH;
    public static final StatementType COUNTER_TYPE = DefaultStatementType.COUNTER;
    public static final StatementType BATCH_LOG_TYPE = DefaultStatementType.BATCH_LOG;
    public static final StatementType CAS_TYPE = DefaultStatementType.CAS;
    public static final StatementType VIEW_TYPE = DefaultStatementType.VIEW;
    public static final StatementType CDC_TYPE = DefaultStatementType.CDC;

    @NonNull2
    public String name();
}
