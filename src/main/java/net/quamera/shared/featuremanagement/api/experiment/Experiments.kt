package net.quamera.shared.featuremanagement.api.experiment

import net.quamera.shared.featuremanagement.api.experiment.model.Experiment
import net.quamera.shared.featuremanagement.api.model.EmptyFeatureManagementContext
import net.quamera.shared.featuremanagement.api.model.FeatureManagementContext

/**
 * Reads the assigned variant of an [Experiment].
 */
interface Experiments {

    /** Returns the cached variant for [experiment]. */
    fun <V> getCachedVariant(experiment: Experiment<V>): V

    /**
     * Returns the assigned variant for [experiment], evaluated with [context].
     */
    fun <V> getVariant(
        experiment: Experiment<V>,
        context: FeatureManagementContext = EmptyFeatureManagementContext,
    ): V
}
