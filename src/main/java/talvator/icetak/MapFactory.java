package talvator.icetak;

/**
 * Unmodifiable maps (those of Defaults) built with their expected size.
 */
public abstract class MapFactory<K, V> extends Defaults<K, V> {
    private MapFactory() {
    }

    public static <K, V> Builder<K, V> builderWithSize(int expectedSize) {
        return builderWithCapacity(expectedSize);
    }
}
