/*
 * Driver error built from a message and an optional cause. copy passes this instance as the cause,
 * so the new error keeps the original's stack trace reachable.
 */
package talvator.icetak;

public class ExceptionWrapper extends DriverError {
    public ExceptionWrapper(@NonNull2 String description2, @Nullable2 Throwable description) {
        super(description2, null, description, true);
    }

    public ExceptionWrapper(@NonNull2 String description2) {
        this(description2, null);
    }

    @Override
    @NonNull2
    public DriverError copy() {
        return new ExceptionWrapper(getMessage(), this);
    }
}
