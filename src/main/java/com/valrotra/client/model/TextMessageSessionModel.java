package com.valrotra.client.model;

import com.valrotra.client.capability.TextMessageSession;

/**
 * Joins the Model contract with the TextMessageSession capability into one type, declaring nothing
 * more.
 */
public interface TextMessageSessionModel extends Model, TextMessageSession {
}
