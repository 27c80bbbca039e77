package com.valrotra.client.model;

import com.valrotra.client.capability.KenwoodNexedgeRadioGroup;

/**
 * Joins the Model contract with the KenwoodNexedgeRadioGroup capability into one type, declaring
 * nothing more.
 */
public interface KenwoodNexedgeRadioGroupModel extends Model, KenwoodNexedgeRadioGroup {
   
}
