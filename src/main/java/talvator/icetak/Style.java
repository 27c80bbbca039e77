package talvator.icetak;

/**
 * Options for writing config values out as text.
 */
public final class Style {

    private final boolean quotesStrings;

    public Style(boolean quotesStrings) {
        this.quotesStrings = quotesStrings;
    }

    /** Whether every string is written quoted, rather than only where its text needs quotes. */
    public boolean quotesStrings() {
        return quotesStrings;
    }
}
