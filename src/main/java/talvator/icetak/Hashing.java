package talvator.icetak;

/**
 * Hash helpers of the hash tables of the immutable maps.
 */
final class Hashing {
    private static final int C1 = 0xcc9e2d51;
    private static final int C2 = 0x1b873593;

    private Hashing() {
    }

    /**
     * Spreads the bits of a hash code (a murmur3 mixing step), so that table indexes taken from
     * its low bits don't collide for hash codes that differ only in high bits.
     */
    static int smear(int hashCode) {
        return C2 * Integer.rotateLeft(hashCode * C1, 15);
    }

    /**
     * The power-of-two table size that holds the entries at no more than the load factor.
     */
    static int chooseTableSize(int expectedEntries, double loadFactor) {
        int tableSize = Integer.highestOneBit(Math.max(expectedEntries, 2) - 1) << 1;
        while (tableSize * loadFactor < expectedEntries) {
            tableSize <<= 1;
        }
        return tableSize;
    }
}
