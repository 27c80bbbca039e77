/*
 * Joins the Model contract with the AssemblyPoint capability into one type, declaring nothing
 * more.
 */
package com.valrotra.client.model;

import com.valrotra.client.capability.AssemblyPoint;

public interface AssemblyPointModel extends Model, AssemblyPoint {
}
