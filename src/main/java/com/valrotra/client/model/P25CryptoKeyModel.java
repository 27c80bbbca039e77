package com.valrotra.client.model;

import com.valrotra.client.capability.P25CryptoKey;

/**
 * Joins the Model contract with the P25CryptoKey capability into one type, declaring nothing more.
 */
public interface P25CryptoKeyModel extends Model, P25CryptoKey {
}
