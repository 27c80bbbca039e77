/*
 * Holds sixteen shared x87 register instances, created once in a static block. The constructor is
 * private, so of and fromIndex can only return these cached objects, looked up by index.
 */
package talvator.icetak;

/**
 * The x87 floating point registers.
 */
@Deprecated
public final class X87Register
    extends MachineRegister
{
  static final X87Register[] REGISTERS = new X87Register[16];

  static
  {
    for (int i = 0; i < REGISTERS.length; ++i)
    {
      // Each value is the index with 0x50 set; for example, index 3 gives 0x53. Every register has
      // size 10.
      REGISTERS[i] = new X87Register(i | 0x50, 10);
    }
  }

  private X87Register(final int value, final int size)
  {
    super(value, size);
  }

  public static final X87Register fromIndex(final int index)
  {
    return X87Register.of(index);
  }

  public static final X87Register of(final int index)
  {
    // Indexes outside 0 to 15, such as 16 or -1, throw instead of reading past the array.
    if (index < 0 || index >= REGISTERS.length)
    {
      throw new IllegalArgumentException("invalid x87 register");
    }

    return REGISTERS[index];
  }
}
