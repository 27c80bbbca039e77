package talvator.icetak;

/**
 * The padding a converter's output gets: its minimum width.
 */
public class PaddingSpec {

    private final int minWidth;

    public PaddingSpec(int minWidth) {
        this.minWidth = minWidth;
    }

    public int getMinWidth() {
        return minWidth;
    }
}
