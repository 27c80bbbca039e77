/*
 * Indexes native type entries by their type in an EnumMap, so find is a direct lookup. Each Entry
 * holds a fixed size and alignment for one type.
 */
package talvator.icetak;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * The native types of a context, looked up by type.
 */
public final class TypeCatalog {
    private final Map<NativeDataType, Entry> entries = new EnumMap<>(NativeDataType.class);

    public TypeCatalog(List<Entry> entries) {
        // A type listed twice keeps its last entry, so size counts distinct types, not list
        // entries.
        for (Entry e : entries) {
            this.entries.put(e.type(), e);
        }
    }

    /**
     * Throws for a type the catalog doesn't hold.
     */
    public Entry find(NativeDataType type) {
        Entry e = entries.get(type);
        // Throwing here, rather than returning null, means callers need no null check.
        if (e == null) {
            throw new IllegalArgumentException("no native type " + type);
        }
        return e;
    }

    public int size() {
        return entries.size();
    }

    public static final class Entry implements NativeTypeInfo {
        private final NativeDataType type;
        private final int size;
        private final int alignment;

        public Entry(NativeDataType type, int size, int alignment) {
            this.type = type;
            this.size = size;
            this.alignment = alignment;
        }

        @Override
        public NativeDataType type() {
            return type;
        }

        @Override
        public int size() {
            return size;
        }

        @Override
        public int alignment() {
            return alignment;
        }
    }
}
