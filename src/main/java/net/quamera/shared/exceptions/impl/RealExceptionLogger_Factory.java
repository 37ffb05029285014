/*
 * Builds RealExceptionLogger objects for Dagger. create wraps a FirebaseCrashlytics provider, and
 * each get pulls an instance from it and passes it to newInstance, so each call constructs a new
 * logger.
 */
package net.quamera.shared.exceptions.impl;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RealExceptionLogger_Factory implements Factory<RealExceptionLogger> {
  private final Provider<FirebaseCrashlytics> crashlyticsProvider;

  private RealExceptionLogger_Factory(Provider<FirebaseCrashlytics> crashlyticsProvider) {
    this.crashlyticsProvider = crashlyticsProvider;
  }

  @Override
  public RealExceptionLogger get() {
    // Whether every logger shares one crashlytics instance depends on how the provider is scoped.
    return newInstance(crashlyticsProvider.get());
  }

  public static RealExceptionLogger_Factory create(
      Provider<FirebaseCrashlytics> crashlyticsProvider) {
    return new RealExceptionLogger_Factory(crashlyticsProvider);
  }

  public static RealExceptionLogger newInstance(FirebaseCrashlytics crashlytics) {
    return new RealExceptionLogger(crashlytics);
  }
}
