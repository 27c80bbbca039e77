/*
 * Maps the access-check constants F_OK, X_OK, W_OK and R_OK to numbers and names through one
 * ConstantResolver built over this enum class. Every accessor delegates to that shared resolver,
 * so the enum stores no values itself.
 */
package talvator.icetak;

public enum AccessMode2 implements ConstantValue {
    F_OK,
    X_OK,
    W_OK,
    R_OK,
    /**
     * isDefined reflects whether the resolver defines a value for this constant.
     */
    __UNKNOWN_CONSTANT__;

    private static final ConstantResolver<AccessMode2> CONVERTER = ConstantResolver.create(AccessMode2.class);

    private AccessMode2() {
    }

    public static AccessMode2 fromValue(long value) {
        return CONVERTER.fromValue(value);
    }

    @Override
    public final int intValue() {
        // Narrows the resolver's long with a plain int cast, the same conversion toNumber uses.
        return (int)CONVERTER.longValue(this);
    }

    @Override
    public final long longValue() {
        return CONVERTER.longValue(this);
    }

    @Override
    public final boolean isDefined() {
        return CONVERTER.isDefined(this);
    }

    public final String describe() {
        return CONVERTER.nameOf(this);
    }

    public final int toNumber() {
        return (int)CONVERTER.longValue(this);
    }

    @Override
    public final String toString() {
        // Prints the resolver's name for the constant rather than Enum.name().
        return this.describe();
    }
}
