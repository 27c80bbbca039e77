package com.valrotra.client.model;

import com.valrotra.client.capability.ExternalServer;

/**
 * Joins the Model contract with the ExternalServer capability into one type, declaring nothing
 * more.
 */
public interface ExternalServerModel extends Model, ExternalServer {
}
