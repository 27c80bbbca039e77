package com.valrotra.client.model;

import com.valrotra.client.capability.DefaultRadioTalkGroup;

/**
 * Joins the Model contract with the DefaultRadioTalkGroup capability into one type, declaring
 * nothing more.
 */
public interface DefaultRadioTalkGroupModel extends Model, DefaultRadioTalkGroup {
}
