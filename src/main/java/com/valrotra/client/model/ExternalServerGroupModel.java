package com.valrotra.client.model;

import com.valrotra.client.capability.ExternalServerGroup;

/**
 * Joins the Model contract with the ExternalServerGroup capability into one type, declaring
 * nothing more.
 */
public interface ExternalServerGroupModel extends Model, ExternalServerGroup {
}
