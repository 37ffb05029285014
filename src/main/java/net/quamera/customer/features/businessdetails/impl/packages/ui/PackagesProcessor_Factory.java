/*
 * Assembles PackagesProcessor objects from four dependencies: the business details session, the
 * packages repository, packages analytics and a coroutine dispatcher. create stores one provider
 * for each. get pulls a value from every provider and forwards all four to newInstance, which
 * calls the processor constructor. Callers that already hold the values can call newInstance
 * directly and skip the providers.
 */
package net.quamera.customer.features.businessdetails.impl.packages.ui;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import net.quamera.customer.features.businessdetails.impl.domain.BusinessDetailsSession;
import net.quamera.customer.features.businessdetails.impl.packages.analytics.PackagesAnalytics;
import net.quamera.customer.features.packages.api.domain.PackagesRepository;

public final class PackagesProcessor_Factory implements Factory<PackagesProcessor> {
  private final Provider<BusinessDetailsSession> businessDetailsSessionProvider;

  private final Provider<PackagesRepository> packagesRepositoryProvider;

  private final Provider<PackagesAnalytics> analyticsProvider;

  /**
   * Which dispatcher this yields depends on how the CoroutineDispatcher binding is set up.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private PackagesProcessor_Factory(Provider<BusinessDetailsSession> businessDetailsSessionProvider,
      Provider<PackagesRepository> packagesRepositoryProvider,
      Provider<PackagesAnalytics> analyticsProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.businessDetailsSessionProvider = businessDetailsSessionProvider;
    this.packagesRepositoryProvider = packagesRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public PackagesProcessor get() {
    // Arguments follow newInstance's parameter order: session, repository, analytics, dispatcher.
    // All four types differ, so a swapped argument fails to compile rather than passing the wrong
    // object.
    return newInstance(businessDetailsSessionProvider.get(), packagesRepositoryProvider.get(), analyticsProvider.get(), ioDispatcherProvider.get());
  }

  public static PackagesProcessor_Factory create(
      Provider<BusinessDetailsSession> businessDetailsSessionProvider,
      Provider<PackagesRepository> packagesRepositoryProvider,
      Provider<PackagesAnalytics> analyticsProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new PackagesProcessor_Factory(businessDetailsSessionProvider, packagesRepositoryProvider, analyticsProvider, ioDispatcherProvider);
  }

  /**
   * Plain constructor call with no checks; a null argument is passed on unchanged.
   */
  public static PackagesProcessor newInstance(BusinessDetailsSession businessDetailsSession,
      PackagesRepository packagesRepository, PackagesAnalytics analytics,
      CoroutineDispatcher ioDispatcher) {
    return new PackagesProcessor(businessDetailsSession, packagesRepository, analytics, ioDispatcher);
  }
}
