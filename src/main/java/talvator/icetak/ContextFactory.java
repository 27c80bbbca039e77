/*
 * Hands out one shared factory whose createDefault builds a fresh context on each call from the
 * default type catalog, the JVM's native byte order and flags of 0. The context takes its size and
 * alignment from the catalog's ADDRESS entry, looks up encoders and decoders in that same catalog,
 * and keeps a limit that callers can change.
 */
package talvator.icetak;

import java.nio.ByteOrder;

/**
 * Creates native contexts; the default one describes the platform this JVM runs on.
 */
public final class ContextFactory {
    private static final ContextFactory INSTANCE = new ContextFactory();

    private ContextFactory() {
    }

    public static ContextFactory getInstance() {
        return INSTANCE;
    }

    public NativeContext createDefault() {
        // Each call gets its own catalog and limit, so setLimit on one context doesn't affect
        // another.
        return new PlatformContext(new TypeCatalog(TypeCatalogs.defaultEntries()), ByteOrder.nativeOrder(), new Flags(0));
    }

    private static final class PlatformContext extends NativeContext {
        private final TypeCatalog types;
        private final ByteOrder order;
        private final Flags flags;
        /**
         * A single accessor serves every type; getAccessor casts it to whatever T the caller asks
         * for.
         */
        private final Accessor<Object> accessor = new Accessor<Object>() {
        };
        /**
         * Starts at 0; volatile so that a value set on one thread is seen by getLimit on other
         * threads.
         */
        private volatile int limit;

        PlatformContext(TypeCatalog types, ByteOrder order, Flags flags) {
            this.types = types;
            this.order = order;
            this.flags = flags;
        }

        /**
         * The size of an address.
         */
        @Override
        public long getSize() {
            return getTypeInfo().size();
        }

        @Override
        public int getAlignment() {
            return getTypeInfo().alignment();
        }

        @Override
        public ByteOrder getByteOrder() {
            return order;
        }

        @Override
        public NativeTypeInfo getEncoder(TypeKind type) {
            return types.find(type.getKind());
        }

        @Override
        public NativeTypeInfo getDecoder(TypeKey type) {
            return types.find(type.resolve());
        }

        @Override
        public Flags getFlags() {
            return flags;
        }

        /**
         * The number of native types the context knows.
         */
        @Override
        public int getCount() {
            return types.size();
        }

        /**
         * The address type.
         */
        @Override
        public TypeInfo getTypeInfo() {
            return types.find(NativeDataType.ADDRESS);
        }

        /**
         * Memory of one context can be used by the other when they agree on byte order and address
         * size.
         */
        @Override
        public boolean isCompatible(NativeContext other) {
            // Example: two little-endian contexts with 8-byte addresses are compatible, while a
            // big-endian one or one with 4-byte addresses is not.
            return other.getByteOrder().equals(order) && other.getSize() == getSize();
        }

        @Override
        public int getLimit() {
            return limit;
        }

        @SuppressWarnings("unchecked")
        @Override
        public <T> Accessor<T> getAccessor() {
            return (Accessor<T>) accessor;
        }

        @Override
        public void setLimit(int value) {
            limit = value;
        }
    }
}
