package com.valrotra.client.model;

import com.valrotra.client.capability.Workflow;

/**
 * Joins the Model contract with the Workflow capability into one type, declaring nothing more.
 */
public interface WorkflowModel extends Model, Workflow {
}
