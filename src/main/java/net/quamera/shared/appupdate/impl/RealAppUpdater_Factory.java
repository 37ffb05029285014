/*
 * Builds RealAppUpdater instances for Dagger from an ExceptionLogger and a SharedBuildConfig. The
 * two providers are stored when create runs and are queried again inside every get, so each
 * updater receives whatever objects those bindings return at that moment. newInstance skips the
 * providers and lets a caller pass dependencies it has already resolved.
 */
package net.quamera.shared.appupdate.impl;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.shared.exceptions.api.ExceptionLogger;
import net.quamera.shared.resources.config.SharedBuildConfig;

public final class RealAppUpdater_Factory implements Factory<RealAppUpdater> {
  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  private final Provider<SharedBuildConfig> sharedBuildConfigProvider;

  private RealAppUpdater_Factory(Provider<ExceptionLogger> exceptionLoggerProvider,
      Provider<SharedBuildConfig> sharedBuildConfigProvider) {
    this.exceptionLoggerProvider = exceptionLoggerProvider;
    this.sharedBuildConfigProvider = sharedBuildConfigProvider;
  }

  @Override
  public RealAppUpdater get() {
    // The arguments must follow the RealAppUpdater constructor order: the logger first, then the
    // build config.
    return newInstance(exceptionLoggerProvider.get(), sharedBuildConfigProvider.get());
  }

  public static RealAppUpdater_Factory create(
      Provider<ExceptionLogger> exceptionLoggerProvider,
      Provider<SharedBuildConfig> sharedBuildConfigProvider) {
    return new RealAppUpdater_Factory(exceptionLoggerProvider, sharedBuildConfigProvider);
  }

  public static RealAppUpdater newInstance(ExceptionLogger exceptionLogger,
      SharedBuildConfig sharedBuildConfig) {
    return new RealAppUpdater(exceptionLogger, sharedBuildConfig);
  }
}
