package talvator.icetak;

/**
 * First step of a statement builder; picks the target by identifier or by name.
 */
public interface InsertBuilder {

    @NonNull2
    InsertBuilder withDefaults();

    @NonNull2
    TargetedInsert into(@NonNull2 Identifier target);

    /**
     * Shortcut for {@link #into(Identifier)} with a parsed identifier.
     */
    @NonNull2
    default TargetedInsert intoNamed(@NonNull2 String name) {
        // The name is parsed as CQL text before it reaches into(Identifier).
        return into(Identifier.fromCql(name));
    }

    @NonNull2
    InsertBuilder ifNotExists();

    @NonNull2
    InsertBuilder with(@NonNull2 InsertOption option);
}
