/*
 * Boolean helpers over getVariant that compare the resolved variant by equals, either with one
 * given variant or with the experiment's control.
 */
@file:JvmName("ExperimentsKt")

package net.quamera.shared.featuremanagement.api.experiment

import net.quamera.shared.featuremanagement.api.experiment.model.Experiment
import net.quamera.shared.featuremanagement.api.model.EmptyFeatureManagementContext
import net.quamera.shared.featuremanagement.api.model.FeatureManagementContext

fun <V : Any> Experiments.isInVariant(
    experiment: Experiment<V>,
    variant: V,
    context: FeatureManagementContext = EmptyFeatureManagementContext,
) = getVariant(experiment, context) == variant

/**
 * True for any resolved variant other than control; for example, with control ONE, a resolved TWO
 * gives true and ONE gives false.
 */
fun <V> Experiments.isInAnyNonControlVariant(
    experiment: Experiment<V>,
    context: FeatureManagementContext = EmptyFeatureManagementContext,
): Boolean = getVariant(experiment, context) != experiment.variants.control
