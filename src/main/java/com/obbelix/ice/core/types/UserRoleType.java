/*
 * Lists three user roles, from Superuser down to User.
 */
package com.obbelix.ice.core.types;

public enum UserRoleType {
    Superuser,
    Administrator,
    User
}
