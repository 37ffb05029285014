/*
 * Dagger factory that builds a RealExperiments from an ExperimentsDataSource. get() pulls a data
 * source from the provider and passes it to newInstance, so each call constructs a new
 * RealExperiments.
 */
package net.quamera.shared.featuremanagement.impl.experiment;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.shared.featuremanagement.impl.experiment.data.ExperimentsDataSource;

public final class RealExperiments_Factory implements Factory<RealExperiments> {
  /**
   * The provider is kept instead of a resolved data source, so the data source is only fetched
   * when get() runs.
   */
  private final Provider<ExperimentsDataSource> dataSourceProvider;

  private RealExperiments_Factory(Provider<ExperimentsDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public RealExperiments get() {
    return newInstance(dataSourceProvider.get());
  }

  public static RealExperiments_Factory create(
      Provider<ExperimentsDataSource> dataSourceProvider) {
    return new RealExperiments_Factory(dataSourceProvider);
  }

  public static RealExperiments newInstance(ExperimentsDataSource dataSource) {
    return new RealExperiments(dataSource);
  }
}
