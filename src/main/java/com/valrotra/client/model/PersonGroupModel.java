package com.valrotra.client.model;

import com.valrotra.client.capability.PersonGroup;

/**
 * Joins the Model contract with the PersonGroup capability into one type, declaring nothing more.
 */
public interface PersonGroupModel extends Model, PersonGroup {
}
