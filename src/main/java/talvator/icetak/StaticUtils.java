/*
 * A final class with only a private constructor, so it cannot be instantiated.
 */
package talvator.icetak;

public final class StaticUtils {

  private StaticUtils() {
  }
}
