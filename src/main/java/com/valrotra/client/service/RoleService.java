package com.valrotra.client.service;

/**
 * The platform's service for roles; only its type is named in this client.
 */
public interface RoleService extends Service {
   String NAMESPACE = "role";
   String NAME = "RoleService";
}
