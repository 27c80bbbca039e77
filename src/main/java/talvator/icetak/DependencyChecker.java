/*
 * Reports whether every class named by a build flavor can be found, caching the answer per flavor
 * in a concurrent map so later calls for that flavor skip the lookup.
 */
package talvator.icetak;

import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DependencyChecker {
    private static final Logger logger = LoggerFactory.getLogger(DependencyChecker.class);

    private static final ConcurrentHashMap<BuildFlavor, Boolean> resultCache =
            new ConcurrentHashMap<>();

    public static boolean isDependencyPresent(BuildFlavor flavor) {

        try {
            return resultCache.computeIfAbsent(flavor, key -> checkAllPresent(flavor, key));
        } catch (Exception e) {
            logger.warn("Unexpected exception when checking for dependency " + flavor, e);
        }
        // Reached only when the check threw; computeIfAbsent stores nothing in that case, so the
        // next call for the flavor retries the lookup.
        return false;
    }

    // True only if every class name of the flavor can be found.
    private static Boolean checkAllPresent(BuildFlavor flavor, BuildFlavor key2) {
        for (String name : flavor.classNames()) {
            if (ClassLookup.find(null, name) == null) {
                return Boolean.FALSE;
            }
        }
        return Boolean.TRUE;
    }
}
