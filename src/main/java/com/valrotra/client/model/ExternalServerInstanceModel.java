package com.valrotra.client.model;

import com.valrotra.client.capability.ExternalServerInstance;

/**
 * Joins the Model contract with the ExternalServerInstance capability into one type, declaring
 * nothing more.
 */
public interface ExternalServerInstanceModel extends Model, ExternalServerInstance {
}
