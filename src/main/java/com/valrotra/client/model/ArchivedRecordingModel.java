/*
 * Joins the Model contract with the ArchivedRecording capability into one type, declaring nothing
 * more.
 */
package com.valrotra.client.model;

import com.valrotra.client.capability.ArchivedRecording;

public interface ArchivedRecordingModel extends Model, ArchivedRecording {
}
