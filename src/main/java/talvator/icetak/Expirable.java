/*
 * Declares a single long accessor, getExpiryMillis, for implementers to supply.
 */
package talvator.icetak;

public interface Expirable {
  long getExpiryMillis();
}
