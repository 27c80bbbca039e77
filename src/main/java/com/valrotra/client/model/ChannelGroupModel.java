package com.valrotra.client.model;

import com.valrotra.client.capability.ChannelGroup;

/**
 * Joins the Model contract with the ChannelGroup capability into one type, declaring nothing more.
 */
public interface ChannelGroupModel extends Model, ChannelGroup {
}
