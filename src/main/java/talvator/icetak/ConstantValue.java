package talvator.icetak;

/**
 * A named platform constant (the enums of POSIX values) with its numeric value.
 */
public interface ConstantValue {
  int intValue();

  long longValue();

  /**
   * Whether the constant has a value on this platform.
   */
  boolean isDefined();
}
