package com.valrotra.client.model;

import com.valrotra.client.capability.Webhook;

/**
 * Joins the Model contract with the Webhook capability into one type, declaring nothing more.
 */
public interface WebhookModel extends Model, Webhook {
}
