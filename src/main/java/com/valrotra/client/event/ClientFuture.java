package com.valrotra.client.event;

import com.valrotra.client.util.Result;

import java.util.concurrent.Future;

/**
 * The pending answer to a request. Listeners added after it completes are called at once.
 */
public interface ClientFuture<V> extends Future<V> {

   ClientFuture<V> onSuccess(Listener<? super V> listener);

   ClientFuture<V> onFailure(Listener<? super Throwable> listener);

   ClientFuture<V> onCompletion(Listener<? super Result<V>> listener);
}
