package talvator.icetak;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Converts a Java value of type F to the native value of type T that a native call is passed.
 * The conversion goes by two names, toNative and convert: an implementation overrides one of them,
 * and each of the two defaults calls the other.
 */
public interface NativeConverter<F, T> {
    Class<T> nativeType();

    default T toNative(F value, ConversionContext context) {
        return convert(value, context);
    }

    default T convert(F value, ConversionContext context) {
        return toNative(value, context);
    }

    /**
     * Copies the native values back into the Java value after the call.
     */
    interface WriteBack<F, T> {
        void writeBack(F value, T nativeValue, ConversionContext context);
    }

    /**
     * Copies the native values back into the Java value after the call.
     */
    interface PostCall<F, T> {
        void copyBack(F value, T nativeValue, ConversionContext context);
    }

    /**
     * The conversion does not depend on the context's native runtime.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.TYPE)
    @interface ContextFree {
    }

    /**
     * One converter can be kept and used for every call.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.TYPE)
    @interface Cacheable {
    }

    /**
     * One converter can be shared between threads.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.TYPE)
    @interface Shareable {
    }
}
