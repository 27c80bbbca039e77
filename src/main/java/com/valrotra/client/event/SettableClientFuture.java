/*
 * Completes a future once from any thread and hands the outcome to its listeners before waking
 * get(). Completion has two steps: result is set under the monitor, which makes isDone true, and
 * settled is set once the listeners have finished running outside the monitor. get() waits for
 * settled. cancel completes the future with a CancellationException and marks it so that get()
 * rethrows that exception.
 */
package com.valrotra.client.event;

import com.valrotra.client.util.Result;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * A ClientFuture completed once, by setValue, setError or cancel; later completions are ignored.
 * Listeners run on the thread that completes it, before get() returns.
 */
public class SettableClientFuture<V> implements ClientFuture<V> {
   /**
    * Holds listeners only while the future is pending; complete empties it, and onCompletion stops
    * adding to it once a result exists.
    */
   private final List<Listener<? super Result<V>>> listeners = new ArrayList<Listener<? super Result<V>>>();
   private Result<V> result;
   private boolean cancelled;
   private boolean settled;

   public boolean setValue(V value) {
      return complete(Result.value(value));
   }

   public boolean setError(Throwable error) {
      return complete(Result.<V>error(error));
   }

   private boolean complete(Result<V> result) {
      List<Listener<? super Result<V>>> toCall;
      synchronized (this) {
         if (this.result != null
               || (cancelled && !(result.isError() && result.getError() instanceof CancellationException))) {
            return false;
         }
         this.result = result;
         // Copied and cleared under the lock so that listeners run outside it and each one runs
         // only once.
         toCall = new ArrayList<Listener<? super Result<V>>>(listeners);
         listeners.clear();
      }
      RuntimeException failure = null;
      try {
         for (Listener<? super Result<V>> listener : toCall) {
            try {
               listener.onEvent(result);
            } catch (RuntimeException e) {
               if (failure == null) {
                  // Only the first listener failure is kept and rethrown to the completing caller;
                  // the future stays completed all the same.
                  failure = e;
               }
            }
         }
      } finally {
         synchronized (this) {
            // Set in finally so that waiting get() calls wake even when a listener throws.
            settled = true;
            notifyAll();
         }
      }
      if (failure != null) {
         throw failure;
      }
      return true;
   }

   @Override
   public ClientFuture<V> onSuccess(final Listener<? super V> listener) {
      return onCompletion(new Listener<Result<V>>() {
         @Override
         public void onEvent(Result<V> result) {
            if (!result.isError()) {
               listener.onEvent(result.getValue());
            }
         }
      });
   }

   @Override
   public ClientFuture<V> onFailure(final Listener<? super Throwable> listener) {
      return onCompletion(new Listener<Result<V>>() {
         @Override
         public void onEvent(Result<V> result) {
            if (result.isError()) {
               listener.onEvent(result.getError());
            }
         }
      });
   }

   @Override
   public ClientFuture<V> onCompletion(Listener<? super Result<V>> listener) {
      Result<V> done;
      synchronized (this) {
         done = result;
         if (done == null) {
            listeners.add(listener);
         }
      }
      if (done != null) {
         // The future is already completed, so the listener runs at once on the calling thread,
         // outside the lock.
         listener.onEvent(done);
      }
      return this;
   }

   @Override
   public boolean cancel(boolean mayInterruptIfRunning) {
      synchronized (this) {
         if (result != null) {
            return false;
         }
         cancelled = true;
      }
      return setError(new CancellationException());
   }

   @Override
   public synchronized boolean isCancelled() {
      return cancelled;
   }

   @Override
   public synchronized boolean isDone() {
      return result != null;
   }

   @Override
   public V get() throws InterruptedException, ExecutionException {
      synchronized (this) {
         while (!settled) {
            wait();
         }
      }
      return valueOf(result);
   }

   @Override
   public V get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
      long deadline = System.nanoTime() + unit.toNanos(timeout);
      synchronized (this) {
         while (!settled) {
            long left = deadline - System.nanoTime();
            if (left <= 0) {
               throw new TimeoutException("timed out waiting for the result");
            }
            // A wakeup before the deadline loops and recomputes the time left; for example, a
            // 2-second timeout woken early after 0.5 s waits about 1.5 s more.
            TimeUnit.NANOSECONDS.timedWait(this, left);
         }
      }
      return valueOf(result);
   }

   private V valueOf(Result<V> result) throws ExecutionException {
      if (cancelled) {
         // Only a CancellationException can complete a cancelled future, so the cast holds and the
         // caller gets that exception itself, not wrapped.
         throw (CancellationException) result.getError();
      }
      if (result.isError()) {
         throw new ExecutionException(result.getError());
      }
      return result.getValue();
   }
}
