/*
 * Describes per-entity metadata and the conversion between an entity and cursor rows or settable
 * targets. The two with-options defaults simply forward to the deprecated readEntity and
 * writeEntity. An implementation therefore still has to provide those, and by default the boolean
 * flag changes nothing.
 */
package talvator.icetak;

public interface EntityAccessor<EntityT>
{

    @NonNull2
    public abstract IndexInfo getTableInfo();

    @Nullable2
    public abstract IndexInfo getRelationInfo();

    @NonNull2
    public abstract ColumnInfo getColumnInfo();

    @NonNull2
    public abstract EntityDefinition getDefinition();

    @NonNull2
    public abstract ColumnInfo getKeyColumnInfo();

    @NonNull2
    public abstract Class<EntityT> getEntityClass();

    @Deprecated
    @NonNull2
    public abstract EntityT readEntity(@NonNull2 Cursor2 cursor);

    @NonNull2
    public abstract Converter getSerializer();

    @NonNull2
    public default EntityT readEntityWithOptions(@NonNull2 Cursor2 cursor, boolean flag)
    {
        // The flag is ignored; override this method for flag-dependent reading.
        return readEntity(cursor);
    }

    @NonNull2
    public abstract Accessor getLoader();

    @NonNull2
    public default <SettableT extends Updatable<SettableT>> SettableT writeEntityWithOptions(@NonNull2 EntityT entity, @NonNull2 SettableT settable, @NonNull2 WriteContext context, boolean flag)
    {
        // Likewise ignores the flag and returns whatever writeEntity returns.
        return writeEntity(entity, settable, context);
    }

    @NonNull2
    public abstract Accessor getSaver();

    @Deprecated
    @NonNull2
    public abstract <SettableT extends Updatable<SettableT>> SettableT writeEntity(@NonNull2 EntityT entity, @NonNull2 SettableT settable, @NonNull2 WriteContext context);
}
