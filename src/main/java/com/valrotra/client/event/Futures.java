package com.valrotra.client.event;

import com.google.common.base.Function;
import com.valrotra.client.util.Result;

/**
 * Turns the answer of one future into another type.
 */
public final class Futures {

   private Futures() {
   }

   /**
    * The returned future fails when the input fails or when the function throws.
    */
   public static <I, O> ClientFuture<O> transform(ClientFuture<I> input, final Function<? super I, ? extends O> function) {
      final SettableClientFuture<O> output = new SettableClientFuture<O>();
      input.onCompletion(new Listener<Result<I>>() {
         @Override
         public void onEvent(Result<I> result) {
            if (result.isError()) {
               output.setError(result.getError());
               return;
            }
            try {
               output.setValue(function.apply(result.getValue()));
            } catch (RuntimeException e) {
               output.setError(e);
            }
         }
      });
      return output;
   }
}
