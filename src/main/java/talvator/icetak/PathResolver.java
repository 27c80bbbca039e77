/*
 * Implements RemoteService by wrapping dot-joined path strings in PathResource handles. Both
 * prefixes are built once in the constructor and reused by the two request methods.
 */
package talvator.icetak;

import java.util.Objects;

/*
 * Builds metric paths from an optional configured prefix and the context name.
 */

public class PathResolver implements RemoteService {

    private final String prefix;
    private final String nodePrefix;

    public PathResolver(PluginContext configuration) {
        var key = configuration.getName();
        var specificPrefix = configuration.getConfig().getSettings().getString(ConfigKeys.METRICS_ID_GENERATOR_PREFIX, "");
        // This fails with NullPointerException if the settings lookup yields null despite the
        // empty default.
        Objects.requireNonNull(specificPrefix);

        //noinspection ConstantConditions
        prefix = specificPrefix.isEmpty() ? (key + ".") : (specificPrefix + "." + key + ".");

        // With name app and an empty setting, the prefixes become app. and app.nodes.; with
        // setting m, they become m.app. and m.app.nodes.
        nodePrefix = prefix + "nodes.";
    }

    @Override
    public @NotNull ResourceHandle requestWithOptions(@NotNull final Request2 graphNode, @NotNull final RequestOptions options) {
        // Node paths insert the parent's id between nodePrefix and the option path, e.g.
        // app.nodes.7.cpu.
        return new PathResource(nodePrefix + graphNode.getParent().getId() + "." + options.getPath(), Defaults.get());
    }

    @Override
    public @NotNull ResourceHandle requestByKey(@NotNull final Key externalPath) {
        return new PathResource(prefix + externalPath.getPath(), Defaults.get());
    }

}
