package com.valrotra.client.model;

import com.valrotra.client.capability.License;

/**
 * Joins the Model contract with the License capability into one type, declaring nothing more.
 */
public interface LicenseModel extends Model, License {
}
