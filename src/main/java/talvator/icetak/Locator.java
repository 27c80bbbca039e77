/*
 * Static factories that build a Source of Locator from one metadata waypath, two waypaths, or a
 * waypath plus a path within it. Each string variant first parses its raw strings with
 * Metadata.parse, then delegates to the matching Metadata variant. That variant wraps a
 * SingleLocator, PairLocator or PathLocator in a LocatorSource.
 */
package talvator.icetak;

public interface Locator extends Addressable
{
    // // // Factory methods for creating instances
    
    @NonNull2
    static Source<Locator> fromString(@NonNull2 final String rawMetadata) {
        final Metadata waypath = Metadata.parse(rawMetadata);
        return fromMetadata(waypath);
    }
    
    @NonNull2
    static Source<Locator> fromMetadata(@NonNull2 final Metadata waypath) {
        return new LocatorSource(new SingleLocator(waypath));
    }
    
    @NonNull2
    static Source<Locator> fromStringWith(@NonNull2 final String rawMetadata, @NonNull2 final Path2 pathWithin) {
        final Metadata waypath = Metadata.parse(rawMetadata);    
        return fromMetadataWith(waypath, pathWithin);
    }
    
    @NonNull2
    static Source<Locator> fromStrings(@NonNull2 final String rawWaypathA, @NonNull2 final String rawWaypathB) {
        // Both strings are parsed before any locator is built, so if either parse throws, nothing
        // is created.
        final Metadata waypathA = Metadata.parse(rawWaypathA);
        final Metadata waypathB = Metadata.parse(rawWaypathB);
        
        return fromMetadataPair(waypathA, waypathB);
    }
    
    @NonNull2
    static Source<Locator> fromMetadataPair(@NonNull2 final Metadata waypathA, @NonNull2 final Metadata waypathB) {
        // The two waypaths reach PairLocator in the order given, A then B.
        return new LocatorSource(new PairLocator(waypathA, waypathB));
    }
    
    @NonNull2
    static Source<Locator> fromMetadataWith(@NonNull2 final Metadata waypath, @NonNull2 final Path2 pathWithin) {
        return new LocatorSource(new PathLocator(waypath, pathWithin));
    }
}
