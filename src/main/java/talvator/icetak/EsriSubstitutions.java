/*
 * Replaces Settings.configure in a GraalVM native image whenever the ESRI build flavor is off. The
 * replacement only adds Settings2.DEFAULT to the builder.
 */
package talvator.icetak;

import com.oracle.svm.core.annotate.Substitute;
import com.oracle.svm.core.annotate.TargetClass;

import java.util.function.BooleanSupplier;

public class EsriSubstitutions {

    public static class NotEsriCondition implements BooleanSupplier {
        @Override
        public boolean getAsBoolean() {
            // GraalVM evaluates onlyWith conditions while building the image, so the toggle state
            // at build time decides the substitution.
            return !FeatureToggles.isEnabled(BuildFlavor.ESRI);
        }
    }

    // Applied only when the ESRI flavor is not enabled
    @TargetClass(
            value = Settings.class,
            onlyWith = NotEsriCondition.class
    )
    public static final class EsriOnlySubstitution {
        /**
         * The whole body of the target method is replaced, not wrapped.
         */
        @Substitute
        public static void configure(ConfigBuilder builder) {
            builder.add(Settings2.DEFAULT);
        }
    }
}
