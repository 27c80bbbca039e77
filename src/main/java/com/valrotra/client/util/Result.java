package com.valrotra.client.util;

/**
 * The outcome of a request: a value, or the error that failed it.
 */
public class Result<V> {
   private final V value;
   private final Throwable error;

   private Result(V value, Throwable error) {
      this.value = value;
      this.error = error;
   }

   public static <V> Result<V> value(V value) {
      return new Result<V>(value, null);
   }

   public static <V> Result<V> error(Throwable error) {
      return new Result<V>(null, error);
   }

   public boolean isError() {
      return error != null;
   }

   public V getValue() {
      return value;
   }

   public Throwable getError() {
      return error;
   }
}
