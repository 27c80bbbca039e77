package com.valrotra.client.model;

import com.valrotra.client.capability.Person;

/**
 * Joins the Model contract with the Person capability into one type, declaring nothing more.
 */
public interface PersonModel extends Model, Person {
}
