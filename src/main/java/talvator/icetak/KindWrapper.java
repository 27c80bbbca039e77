/*
 * Adapts a non-null Handle to Action, returning it as its kind and printing its name().
 */
package talvator.icetak;

public class KindWrapper implements Action {
    private final Handle kind;

    public KindWrapper(@NonNull Handle kind) {
        this.kind = kind;
    }

    @Override
    public @NonNull
    Handle getKind() {
        return kind;
    }

    @Override
    public String toString() {
        return getKind().name();
    }
}
