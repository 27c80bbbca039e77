package com.valrotra.client.service;

/**
 * A platform service: commands not addressed to one object.
 */
public interface Service {

   String getName();

   String getAddress();
}
