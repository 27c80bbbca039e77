package talvator.icetak;

import java.util.Arrays;
import java.util.List;

/**
 * Optional libraries that parts of the code use when they are on the class path, each known by
 * the classes it must bring.
 */
public enum BuildFlavor {
    JACKSON("com.fasterxml.jackson.annotation.JsonCreator"),
    DROPWIZARD("com.codahale.metrics.MetricRegistry"),
    TINKERPOP("org.apache.tinkerpop.gremlin.process.traversal.P", "org.javatuples.Pair");

    private final List<String> classNames;

    BuildFlavor(String... classNames) {
        this.classNames = Arrays.asList(classNames);
    }

    public List<String> classNames() {
        return classNames;
    }
}
