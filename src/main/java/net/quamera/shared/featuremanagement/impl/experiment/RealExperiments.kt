/*
 * Resolves experiment variants: the data source returns a raw, possibly null assignment string,
 * and the experiment's variants object parses it into the typed value. The live path checks the
 * subject context first, while the cached path looks up by key alone, with no subject or context.
 */
package net.quamera.shared.featuremanagement.impl.experiment

import javax.inject.Inject
import javax.inject.Singleton
import net.quamera.shared.featuremanagement.api.experiment.Experiments
import net.quamera.shared.featuremanagement.api.experiment.model.Experiment
import net.quamera.shared.featuremanagement.api.model.FeatureManagementContext
import net.quamera.shared.featuremanagement.api.model.requireSubjectContext
import net.quamera.shared.featuremanagement.impl.experiment.data.ExperimentsDataSource

@Singleton
public class RealExperiments @Inject constructor(
    private val dataSource: ExperimentsDataSource,
) : Experiments {

    override fun <V> getVariant(experiment: Experiment<V>, context: FeatureManagementContext): V {
        experiment.requireSubjectContext(context)
        val assignment = dataSource.getAssignment(experiment.key, experiment.subject, context)
        // Null or unrecognised assignments are handled by parse, not here.
        return experiment.variants.parse(assignment)
    }

    override fun <V> getCachedVariant(experiment: Experiment<V>): V {
        val assignment = dataSource.getCachedAssignment(experiment.key)
        return experiment.variants.parse(assignment)
    }
}
