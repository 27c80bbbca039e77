package com.valrotra.client.service;

/**
 * The platform's service for channel groups; only its type is named in this client.
 */
public interface ChannelGroupService extends Service {
   String NAMESPACE = "changroup";
   String NAME = "ChannelGroupService";
}
