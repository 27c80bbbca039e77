/*
 * Helpers for Subscription handles: a shared no-op handle, a combiner that removes many
 * subscriptions as one, and a null-tolerant remove. The remove helper returns the no-op handle, so
 * a caller can write sub = Subscriptions.remove(sub).
 */
package com.valrotra.util;

import atak.core.Nullable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Subscriptions {

    private static final Logger LOGGER = LoggerFactory.getLogger(Subscriptions.class);

    static Logger getLogger() {
        return LOGGER;
    }

    /**
     * Single shared instance, so empty() never allocates and repeated remove() calls on it do
     * nothing.
     */
    private static final Subscription EmptySubscription = new Subscription() {
        @Override
        public void remove() {
        }
    };

    public static Subscription empty() {
        return EmptySubscription;
    }

    public static Subscription marshal(final Iterable<Subscription> subscriptions) {
        return new Subscription() {

            @Override
            public void remove() {
               // The Iterable is walked when remove runs, not when marshal is called, so later
               // changes to the collection are seen. If one entry throws, the failure is logged
               // and the remaining entries are still removed.
               for(Subscription subscription : subscriptions) {
                   try {
                       subscription.remove();
                   } catch(Exception e) {
                       LOGGER.warn("Unable to remove subscription [{}]", subscription, e);
                   }
               }
            }
        };
    }

    public static Subscription remove(@Nullable Subscription subscription) {
        if(subscription != null) {
            // Exceptions thrown here propagate to the caller, unlike inside marshal.
            subscription.remove();
        }
      return empty();
    }

}
