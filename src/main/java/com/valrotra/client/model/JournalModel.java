package com.valrotra.client.model;

import com.valrotra.client.capability.Journal;

/**
 * Joins the Model contract with the Journal capability into one type, declaring nothing more.
 */
public interface JournalModel extends Model, Journal {
}
