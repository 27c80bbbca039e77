package talvator.icetak;

/**
 * Names an asset: its name and the value of its metadata key.
 */
public class AssetDescriptor {

    public final String name;
    public final String key;

    public AssetDescriptor(String name, String key) {
        this.name = name;
        this.key = key;
    }
}
