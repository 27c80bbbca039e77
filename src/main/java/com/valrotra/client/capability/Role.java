package com.valrotra.client.capability;

/**
 * A role of the platform; only its type is named in this client.
 */
public interface Role extends Capability {
   String NAMESPACE = "role";
   String NAME = "Role";
}
