/*
 * Lets Dagger supply the experiment and feature-flag implementations wherever their interfaces are
 * injected; only type mappings are declared here, and no instances are built.
 */
package net.quamera.shared.featuremanagement.impl.di

import dagger.Binds
import dagger.Module
import net.quamera.shared.featuremanagement.api.experiment.Experiments
import net.quamera.shared.featuremanagement.api.featureflag.FeatureFlags
import net.quamera.shared.featuremanagement.impl.experiment.RealExperiments
import net.quamera.shared.featuremanagement.impl.featureflag.RealFeatureFlags

/** Binds the [Experiments] / [FeatureFlags] APIs to their implementations. */
@Module
public abstract class FeatureManagementModule {

    @Binds
    public abstract fun bindExperiments(real: RealExperiments): Experiments

    @Binds
    public abstract fun bindFeatureFlags(real: RealFeatureFlags): FeatureFlags
}
