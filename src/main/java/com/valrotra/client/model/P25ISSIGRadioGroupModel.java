package com.valrotra.client.model;

import com.valrotra.client.capability.P25ISSIGRadioGroup;

/**
 * Joins the Model contract with the P25ISSIGRadioGroup capability into one type, declaring nothing
 * more.
 */
public interface P25ISSIGRadioGroupModel extends Model, P25ISSIGRadioGroup {
   
}
