/*
 * Dagger module that supplies the Eppo-backed implementations wherever the shared
 * feature-management code asks for ExperimentsDataSource or FeatureFlagsDataSource.
 */
package net.quamera.customer.utils.featuremanagement

import dagger.Binds
import dagger.Module
import net.quamera.shared.featuremanagement.impl.experiment.data.ExperimentsDataSource
import net.quamera.shared.featuremanagement.impl.featureflag.data.FeatureFlagsDataSource

@Module
abstract class FeatureFlagsModule {

    @Binds
    abstract fun bindExperimentsDataSource(real: EppoExperimentsDataSource): ExperimentsDataSource

    @Binds
    abstract fun bindFeatureFlagsDataSource(real: EppoFeatureFlagsDataSource): FeatureFlagsDataSource
}
