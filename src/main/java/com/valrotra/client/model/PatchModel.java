package com.valrotra.client.model;

import com.valrotra.client.capability.Patch;

/**
 * Joins the Model contract with the Patch capability into one type, declaring nothing more.
 */
public interface PatchModel extends Model, Patch {
}
