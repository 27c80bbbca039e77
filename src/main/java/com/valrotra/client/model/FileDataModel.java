package com.valrotra.client.model;

import com.valrotra.client.capability.FileData;

/**
 * Joins the Model contract with the FileData capability into one type, declaring nothing more.
 */
public interface FileDataModel extends Model, FileData {
}
