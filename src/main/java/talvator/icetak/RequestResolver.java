package talvator.icetak;

public interface RequestResolver {
    @NeverNull
    Resolution fetch(@NeverNull Metadata metadata, @NeverNull Describable describable);

    @NeverNull
    default Resolution fetchByName(@NeverNull String name, @NeverNull Describable context) {
        return fetch(Metadata.fromString(name), context);
    }

    @NeverNull
    Resolution lookup(@NeverNull Metadata metadata, @NeverNull Describable describable);

    @NeverNull
    default Resolution lookupByName(@NeverNull String name, @NeverNull Describable context) {
        return lookup(Metadata.fromString(name), context);
    }
}
