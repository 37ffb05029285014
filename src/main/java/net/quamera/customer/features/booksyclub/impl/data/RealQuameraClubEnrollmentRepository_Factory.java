/*
 * Supplies the enrollment repository to the dependency graph. create() only stores the three
 * providers. Each get() resolves the logger and the feature flags at once, but wraps the service
 * provider in a lazy holder, so the service is built only when the repository first asks for it.
 * Construction itself goes through the static newInstance(), which can also be called directly
 * with dependencies that are already resolved.
 */
package net.quamera.customer.features.booksyclub.impl.data;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.shared.exceptions.api.ExceptionLogger;
import net.quamera.shared.featuremanagement.api.featureflag.FeatureFlags;

/**
 * Builds RealQuameraClubEnrollmentRepository from three providers. Every get() returns a new
 * repository instance.
 */
public final class RealQuameraClubEnrollmentRepository_Factory implements Factory<RealQuameraClubEnrollmentRepository> {
  /**
   * Never called here directly; get() hands it to DoubleCheck.lazy, so the service is resolved
   * inside the repository rather than in this factory.
   */
  private final Provider<QuameraClubEnrollmentService> serviceProvider;

  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  private RealQuameraClubEnrollmentRepository_Factory(
      Provider<QuameraClubEnrollmentService> serviceProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider,
      Provider<FeatureFlags> featureFlagsProvider) {
    this.serviceProvider = serviceProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
    this.featureFlagsProvider = featureFlagsProvider;
  }

  @Override
  public RealQuameraClubEnrollmentRepository get() {
    // DoubleCheck.lazy resolves the provider at most once per Lazy and caches the result. If the
    // provider is already a Lazy, that same instance is reused. Arguments are evaluated left to
    // right, so the logger is fetched before the feature flags.
    return newInstance(DoubleCheck.lazy(serviceProvider), exceptionLoggerProvider.get(), featureFlagsProvider.get());
  }

  /**
   * Stores the providers without calling any of them, so no dependency is created until get()
   * runs.
   */
  public static RealQuameraClubEnrollmentRepository_Factory create(
      Provider<QuameraClubEnrollmentService> serviceProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider,
      Provider<FeatureFlags> featureFlagsProvider) {
    return new RealQuameraClubEnrollmentRepository_Factory(serviceProvider, exceptionLoggerProvider, featureFlagsProvider);
  }

  public static RealQuameraClubEnrollmentRepository newInstance(Lazy<QuameraClubEnrollmentService> service,
      ExceptionLogger exceptionLogger, FeatureFlags featureFlags) {
    return new RealQuameraClubEnrollmentRepository(service, exceptionLogger, featureFlags);
  }
}
