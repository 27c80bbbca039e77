/*
 * Describes a native platform context abstractly: size, alignment, byte order, encoders, decoders,
 * flags and a settable limit. Static helpers cast an opaque handle to ContextHandle, return a
 * shared default built by ContextFactory on first use, and list TypeCatalogs entries.
 */
package talvator.icetak;

import java.nio.ByteOrder;
import java.util.List;

public abstract class NativeContext {

    public static List<TypeCatalog.Entry> listOrderedTypes() {
        return TypeCatalogs.defaultEntries();
    }

    /**
     * Gets context reference from the handle.
     */
    public static NativeContext fromHandle(Object handle) {
        // A handle of another type throws ClassCastException; a null handle throws
        // NullPointerException.
        return ((ContextHandle)handle).getContext();
    }

    /**
     * Gets the default native context.
     */
    public static NativeContext getDefault() {
        return DefaultHolder.DEFAULT_CONTEXT;
    }

    public abstract long getSize();

    public abstract int getAlignment();

    /**
     * Gets byte order.
     */
    public abstract ByteOrder getByteOrder();

    public abstract NativeTypeInfo getEncoder(TypeKind type);

    public abstract NativeTypeInfo getDecoder(TypeKey type);

    public abstract Flags getFlags();

    public abstract int getCount();

    public abstract TypeInfo getTypeInfo();

    public abstract boolean isCompatible(NativeContext other);

    public abstract int getLimit();

    public abstract <T> Accessor<T> getAccessor();

    public abstract void setLimit(int value);

    // Holder for the lazily created default context.
    private static final class DefaultHolder {
        /**
         * Built during DefaultHolder's class initialization, which the JVM runs once even under
         * concurrent getDefault calls.
         */
        public static final NativeContext DEFAULT_CONTEXT = ContextFactory.getInstance().createDefault();
    }
}
