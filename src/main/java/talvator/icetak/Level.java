package talvator.icetak;

/**
 * The level of a log event, by its number (the higher, the more severe).
 */
public final class Level {

    public final int levelInt;

    public Level(int levelInt) {
        this.levelInt = levelInt;
    }
}
