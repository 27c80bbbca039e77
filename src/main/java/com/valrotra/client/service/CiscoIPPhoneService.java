package com.valrotra.client.service;

/**
 * The platform's service for IP phones; only its type is named in this client.
 */
public interface CiscoIPPhoneService extends Service {
   String NAMESPACE = "cscoipp";
   String NAME = "CiscoIPPhoneService";
}
