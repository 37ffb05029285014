/*
 * Builds RealStrictExceptionLogger objects for Dagger from two providers, one for
 * SharedBuildConfig and one for ExceptionLogger. create stores both, and each get reads them and
 * hands the results to newInstance, which calls the constructor directly.
 */
package net.quamera.shared.exceptions.impl;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.shared.exceptions.api.ExceptionLogger;
import net.quamera.shared.resources.config.SharedBuildConfig;

public final class RealStrictExceptionLogger_Factory implements Factory<RealStrictExceptionLogger> {
  private final Provider<SharedBuildConfig> sharedBuildConfigProvider;

  /**
   * Typed to the ExceptionLogger interface, so whatever the graph binds to that interface is what
   * gets injected.
   */
  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  private RealStrictExceptionLogger_Factory(
      Provider<SharedBuildConfig> sharedBuildConfigProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    this.sharedBuildConfigProvider = sharedBuildConfigProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
  }

  @Override
  public RealStrictExceptionLogger get() {
    // The build config is read before the logger, and each call constructs a new instance because
    // nothing is cached here.
    return newInstance(sharedBuildConfigProvider.get(), exceptionLoggerProvider.get());
  }

  public static RealStrictExceptionLogger_Factory create(
      Provider<SharedBuildConfig> sharedBuildConfigProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    return new RealStrictExceptionLogger_Factory(sharedBuildConfigProvider, exceptionLoggerProvider);
  }

  /**
   * Lets a caller build the logger from plain values without providers.
   */
  public static RealStrictExceptionLogger newInstance(SharedBuildConfig sharedBuildConfig,
      ExceptionLogger exceptionLogger) {
    return new RealStrictExceptionLogger(sharedBuildConfig, exceptionLogger);
  }
}
