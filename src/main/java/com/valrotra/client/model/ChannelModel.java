package com.valrotra.client.model;

import com.valrotra.client.capability.Channel;

/**
 * Joins the Model contract with the Channel capability into one type, declaring nothing more.
 */
public interface ChannelModel extends Model, Channel {
}
