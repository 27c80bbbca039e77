/*
 * Adapts an inner TypeHandler to Optional values, folding null, empty collections and empty maps
 * into Optional.empty.
 */
package talvator.icetak;

import java.util.Collection;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

@Tagged
public class OptionalCodec<T> extends MappedCodec<T, Optional<T>> {

    public OptionalCodec(@NonNull2 final TypeHandler<T> innerCodec) {
        // Arguments evaluate left to right, so a null innerCodec fails with this message before
        // getJavaType is called on it.
        super(Objects.requireNonNull(innerCodec, "innerCodec must not be null"), JavaType.optionalOf(innerCodec.getJavaType()));
    }

    @Override
    @Nullable2
    protected Optional<T> toOuter(@Nullable2 final T value) {
        // For example, an empty List becomes Optional.empty(), and toInner turns that back into
        // null, not the empty list.
        return Optional.ofNullable(isEmptyValue(value) ? null : value);
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    protected boolean isEmptyValue(@Nullable2 final T value) {
        return value == null
                || (value instanceof Collection && ((Collection) value)
                        .isEmpty())
                || (value instanceof Map && ((Map) value).isEmpty());
    }

    @Override
    @Nullable2
    protected T toInner(@Nullable2 final Optional<T> propertyValue) {
        return propertyValue == null || !propertyValue.isPresent() ? null : propertyValue.get();
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean accepts(@NonNull2 final Object object) {
        Objects.requireNonNull(object);
        if (object instanceof Optional) {
            // An empty Optional is accepted outright; a present value is accepted only if the
            // inner codec accepts it.
            return ((Optional<T>)object).map(innerCodec::accepts).orElse(true);
        } else {
            return false;
        }
    }
}
