package com.valrotra.util;

/**
 * A registration that its holder ends with remove().
 */
public interface Subscription {

    void remove();
}
