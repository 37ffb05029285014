/*
 * Extension checks on Experiments that fetch an experiment's variant through getVariant and
 * compare it, using an empty context when none is given.
 */
package net.quamera.shared.featuremanagement.api.experiment

import net.quamera.shared.featuremanagement.api.experiment.model.Experiment
import net.quamera.shared.featuremanagement.api.model.EmptyFeatureManagementContext
import net.quamera.shared.featuremanagement.api.model.FeatureManagementContext

/**
 * Compares by equals, not identity.
 */
fun <V : Any> Experiments.isInVariant(
    experiment: Experiment<V>,
    variant: V,
    context: FeatureManagementContext = EmptyFeatureManagementContext,
): Boolean =
    getVariant(experiment, context) == variant

/**
 * True for any variant that is not equal to the control variant.
 */
fun <V : Any> Experiments.isInAnyNonControlVariant(
    experiment: Experiment<V>,
    context: FeatureManagementContext = EmptyFeatureManagementContext,
): Boolean =
    getVariant(experiment, context) != experiment.variants.control
