package talvator.icetak;

/**
 * Locates by a waypath and a path within what it names.
 */
final class PathLocator implements Locator {

    final Metadata waypath;
    final Path2 pathWithin;

    PathLocator(Metadata waypath, Path2 pathWithin) {
        this.waypath = waypath;
        this.pathWithin = pathWithin;
    }
}
