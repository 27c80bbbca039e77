package com.valrotra.client.model;

import com.valrotra.client.capability.Organization;

/**
 * Joins the Model contract with the Organization capability into one type, declaring nothing more.
 */
public interface OrganizationModel extends Model, Organization {
}
