package talvator.icetak;

/**
 * A config path: its first segment and the path after it (null at the last segment).
 */
final class Path {

    private final String first;
    private final Path remainder;

    Path(String first, Path remainder) {
        this.first = first;
        this.remainder = remainder;
    }

    String first() {
        return first;
    }

    Path remainder() {
        return remainder;
    }
}
