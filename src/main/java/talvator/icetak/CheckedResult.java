/*
 * Empty marker interface whose annotations flag ignored return values and default parameters to
 * non-null.
 */
package talvator.icetak;

import com.datastax.oss.driver.shaded.guava.errorprone.annotations.CheckReturnValue;

import javax.annotation.ParametersAreNonnullByDefault;

@CheckReturnValue
@ParametersAreNonnullByDefault
interface CheckedResult {
}
