/*
 * Supplies RealRequestConfigDataSource instances built from a SharedBuildConfig. create records
 * the provider, and each get call resolves it and constructs a new data source, keeping nothing
 * between calls.
 */
package net.quamera.customer.shared.resources.config;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.shared.resources.config.SharedBuildConfig;

public final class RealRequestConfigDataSource_Factory implements Factory<RealRequestConfigDataSource> {
  /**
   * Resolved on every get call rather than once at creation, so the value reflects the provider's
   * binding at request time.
   */
  private final Provider<SharedBuildConfig> sharedBuildConfigProvider;

  private RealRequestConfigDataSource_Factory(Provider<SharedBuildConfig> sharedBuildConfigProvider) {
    this.sharedBuildConfigProvider = sharedBuildConfigProvider;
  }

  @Override
  public RealRequestConfigDataSource get() {
    return newInstance(sharedBuildConfigProvider.get());
  }

  public static RealRequestConfigDataSource_Factory create(
      Provider<SharedBuildConfig> sharedBuildConfigProvider) {
    return new RealRequestConfigDataSource_Factory(sharedBuildConfigProvider);
  }

  public static RealRequestConfigDataSource newInstance(SharedBuildConfig sharedBuildConfig) {
    return new RealRequestConfigDataSource(sharedBuildConfig);
  }
}
