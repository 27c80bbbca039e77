/*
 * Wraps a Guava TypeToken so that generic type arguments such as the String in Optional<String>
 * survive erasure. Instances are built only through of and optionalOf, and two of them are equal
 * when their tokens are.
 */
package talvator.icetak;

import com.google.common.reflect.TypeParameter;
import com.google.common.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Optional;

/**
 * A Java type with its type arguments (Optional&lt;String&gt;, int[]...), as codecs map values to.
 */
public final class JavaType<T> {
    public static final JavaType<TimeRange> TIME_RANGE = of(TimeRange.class);

    private final TypeToken<T> token;

    private JavaType(TypeToken<T> token) {
        this.token = token;
    }

    public static <T> JavaType<T> of(Class<T> type) {
        return new JavaType<>(TypeToken.of(type));
    }

    public static <T> JavaType<Optional<T>> optionalOf(JavaType<T> elementType) {
        // The anonymous TypeToken subclass captures Optional<T>, and where substitutes the
        // element's token for T, so optionalOf(of(String.class)) yields Optional<String> rather
        // than a raw Optional.
        return new JavaType<>(new TypeToken<Optional<T>>() {}.where(new TypeParameter<T>() {}, elementType.token));
    }

    public Type getType() {
        return token.getType();
    }

    public Class<? super T> getRawType() {
        return token.getRawType();
    }

    @Override
    public boolean equals(Object other) {
        // Comparing by token makes JavaTypes built separately for the same type equal, which lets
        // them act as lookup keys.
        return other instanceof JavaType && token.equals(((JavaType<?>) other).token);
    }

    @Override
    public int hashCode() {
        return token.hashCode();
    }

    @Override
    public String toString() {
        return token.toString();
    }
}
