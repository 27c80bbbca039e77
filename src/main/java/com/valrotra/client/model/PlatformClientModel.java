package com.valrotra.client.model;

import com.valrotra.client.capability.PlatformClient;

/**
 * Joins the Model contract with the PlatformClient capability into one type, declaring nothing
 * more.
 */
public interface PlatformClientModel extends Model, PlatformClient {
}
