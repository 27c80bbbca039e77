package com.valrotra.client.model;

import com.valrotra.client.capability.Role;

/**
 * Joins the Model contract with the Role capability into one type, declaring nothing more.
 */
public interface RoleModel extends Model, Role {
}
