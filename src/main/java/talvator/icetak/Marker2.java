/*
 * Final class with no members, so it holds no state and cannot be extended.
 */
package talvator.icetak;

public final class Marker2
  {
  }
