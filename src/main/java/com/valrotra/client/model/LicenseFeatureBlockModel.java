package com.valrotra.client.model;

import com.valrotra.client.capability.LicenseFeatureBlock;

/**
 * Joins the Model contract with the LicenseFeatureBlock capability into one type, declaring
 * nothing more.
 */
public interface LicenseFeatureBlockModel extends Model, LicenseFeatureBlock {
}
