package talvator.icetak;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Non-instantiable lookup between the nine primitive types, including void, and their wrapper
 * types, in both directions.
 */
@ClassMarker
public final class Primitives {

  /**
   * A map from primitive types to their corresponding wrapper types.
   */
  private static final Map<Class<?>, Class<?>> primitiveToWrapper;

  /**
   * A map from wrapper types to their corresponding primitive types.
   */
  private static final Map<Class<?>, Class<?>> wrapperToPrimitive;

  static {
    // A capacity of 16 holds nine entries without a resize under the default 0.75 load factor.
    Map<Class<?>, Class<?>> primToWrap = new HashMap<Class<?>, Class<?>>(16);
    Map<Class<?>, Class<?>> wrapToPrim = new HashMap<Class<?>, Class<?>>(16);

    add(primToWrap, wrapToPrim, boolean.class, Boolean.class);
    add(primToWrap, wrapToPrim, byte.class, Byte.class);
    add(primToWrap, wrapToPrim, char.class, Character.class);
    add(primToWrap, wrapToPrim, double.class, Double.class);
    add(primToWrap, wrapToPrim, float.class, Float.class);
    add(primToWrap, wrapToPrim, int.class, Integer.class);
    add(primToWrap, wrapToPrim, long.class, Long.class);
    add(primToWrap, wrapToPrim, short.class, Short.class);
    add(primToWrap, wrapToPrim, void.class, Void.class);

    // Unmodifiable views, so the key sets handed out by the getters cannot change the mappings.
    primitiveToWrapper = Collections.unmodifiableMap(primToWrap);
    wrapperToPrimitive = Collections.unmodifiableMap(wrapToPrim);
  }

  /**
   * Only static members are meant to be used.
   */
  private Primitives() {
  }

  private static void add(
      Map<Class<?>, Class<?>> forward, Map<Class<?>, Class<?>> backward, Class<?> key,
      Class<?> value) {

    // Each pair is stored both ways, so wrap and unwrap undo each other.
    forward.put(key, value);
    backward.put(value, key);
  }

  /**
   * Returns an immutable set of all nine primitive types (including {@code void}).
   */
  public static Set<Class<?>> getPrimitiveTypes() {
    return primitiveToWrapper.keySet();
  }

  /**
   * Returns an immutable set of all nine primitive-wrapper types (including {@link Void}).
   */
  public static Set<Class<?>> getWrapperTypes() {
    return wrapperToPrimitive.keySet();
  }

  /**
   * Returns {@code true} if {@code type} is one of the nine primitive-wrapper types, such as {@link
   * Integer}.
   *
   */
  public static boolean isWrapperType(Class<?> type) {
    // Primitive types and all other classes give false here.
    return wrapperToPrimitive.containsKey(Preconditions2.checkNotNull(type));
  }

  /**
   * Returns the corresponding wrapper type of {@code type} if it is a primitive type; otherwise
   * returns {@code type} itself. Idempotent.
   *
   * <pre>
   *     wrap(int.class) == Integer.class
   *     wrap(Integer.class) == Integer.class
   *     wrap(String.class) == String.class
   * </pre>
   *
   */
  public static <T> Class<T> wrap(final Class<T> type) {
    Preconditions2.checkNotNull(type);

    // cast is safe: long.class and Long.class are both of type Class<Long>
    @SuppressWarnings("unchecked")
    Class<T> wrapped = (Class<T>) primitiveToWrapper.get(type);
    // Classes missing from the map, wrappers included, come back unchanged. This makes wrap
    // idempotent.
    return (wrapped == null) ? type : wrapped;
  }

  /**
   * Returns the corresponding primitive type of {@code type} if it is a wrapper type; otherwise
   * returns {@code type} itself. Idempotent.
   *
   * <pre>
   *     unwrap(Integer.class) == int.class
   *     unwrap(int.class) == int.class
   *     unwrap(String.class) == String.class
   * </pre>
   *
   */
  public static <T> Class<T> unwrap(Class<T> type) {
    Preconditions2.checkNotNull(type);

    // cast is safe: long.class and Long.class are both of type Class<Long>
    @SuppressWarnings("unchecked")
    Class<T> unwrapped = (Class<T>) wrapperToPrimitive.get(type);
    // Classes that are not wrappers, primitives included, come back unchanged. This makes unwrap
    // idempotent.
    return (unwrapped == null) ? type : unwrapped;
  }
}
