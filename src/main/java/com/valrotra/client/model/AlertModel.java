/*
 * Joins the Model contract with the Alert capability into one type, declaring nothing more.
 */
package com.valrotra.client.model;

import com.valrotra.client.capability.Alert;

public interface AlertModel extends Model, Alert {
}
