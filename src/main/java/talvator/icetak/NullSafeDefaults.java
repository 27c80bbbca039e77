package talvator.icetak;

import com.datastax.oss.driver.shaded.guava.errorprone.annotations.CheckReturnValue;

import javax.annotation.ParametersAreNonnullByDefault;

/**
 * Interface carrying the CheckReturnValue and ParametersAreNonnullByDefault annotations.
 */
@ParametersAreNonnullByDefault
@CheckReturnValue
interface NullSafeDefaults {}
