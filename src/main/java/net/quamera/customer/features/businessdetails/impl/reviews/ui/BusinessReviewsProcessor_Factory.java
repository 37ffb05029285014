/*
 * Supplies BusinessReviewsProcessor instances to Dagger from six providers: session, customer
 * repository, reviews repository, coordinator, analytics and a coroutine dispatcher. create only
 * stores the providers, so no dependency is resolved until get is called. get asks each provider
 * once, in that fixed order, and hands the six results to newInstance, which calls the constructor
 * directly. Callers that already hold all six dependencies can use the static newInstance and skip
 * the providers entirely.
 */
package net.quamera.customer.features.businessdetails.impl.reviews.ui;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import net.quamera.customer.customer.api.domain.CustomerRepository;
import net.quamera.customer.features.businessdetails.impl.domain.BusinessDetailsCoordinator;
import net.quamera.customer.features.businessdetails.impl.domain.BusinessDetailsSession;
import net.quamera.customer.features.businessdetails.impl.reviews.analytics.BusinessReviewsAnalytics;
import net.quamera.customer.features.reviews.api.domain.BusinessReviewsRepository;

public final class BusinessReviewsProcessor_Factory implements Factory<BusinessReviewsProcessor> {
  private final Provider<BusinessDetailsSession> businessDetailsSessionProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<BusinessReviewsRepository> businessReviewsRepositoryProvider;

  private final Provider<BusinessDetailsCoordinator> businessDetailsCoordinatorProvider;

  private final Provider<BusinessReviewsAnalytics> analyticsProvider;

  /**
   * The factory does not check which dispatcher it receives. It passes the provider's value
   * straight to the constructor.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  /**
   * The constructor is private, so instances come only through create. Each provider is stored as
   * given, with no null checks here.
   */
  private BusinessReviewsProcessor_Factory(
      Provider<BusinessDetailsSession> businessDetailsSessionProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<BusinessReviewsRepository> businessReviewsRepositoryProvider,
      Provider<BusinessDetailsCoordinator> businessDetailsCoordinatorProvider,
      Provider<BusinessReviewsAnalytics> analyticsProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.businessDetailsSessionProvider = businessDetailsSessionProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.businessReviewsRepositoryProvider = businessReviewsRepositoryProvider;
    this.businessDetailsCoordinatorProvider = businessDetailsCoordinatorProvider;
    this.analyticsProvider = analyticsProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public BusinessReviewsProcessor get() {
    // Each get resolves all six providers anew. Whether the processor shares a session or
    // repository with other objects therefore depends on how those providers are scoped, not on
    // this factory. If any provider throws, no processor is built.
    return newInstance(businessDetailsSessionProvider.get(), customerRepositoryProvider.get(), businessReviewsRepositoryProvider.get(), businessDetailsCoordinatorProvider.get(), analyticsProvider.get(), ioDispatcherProvider.get());
  }

  public static BusinessReviewsProcessor_Factory create(
      Provider<BusinessDetailsSession> businessDetailsSessionProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<BusinessReviewsRepository> businessReviewsRepositoryProvider,
      Provider<BusinessDetailsCoordinator> businessDetailsCoordinatorProvider,
      Provider<BusinessReviewsAnalytics> analyticsProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new BusinessReviewsProcessor_Factory(businessDetailsSessionProvider, customerRepositoryProvider, businessReviewsRepositoryProvider, businessDetailsCoordinatorProvider, analyticsProvider, ioDispatcherProvider);
  }

  /**
   * Passes the six arguments straight to the constructor in the same order that get resolves them.
   */
  public static BusinessReviewsProcessor newInstance(BusinessDetailsSession businessDetailsSession,
      CustomerRepository customerRepository, BusinessReviewsRepository businessReviewsRepository,
      BusinessDetailsCoordinator businessDetailsCoordinator, BusinessReviewsAnalytics analytics,
      CoroutineDispatcher ioDispatcher) {
    return new BusinessReviewsProcessor(businessDetailsSession, customerRepository, businessReviewsRepository, businessDetailsCoordinator, analytics, ioDispatcher);
  }
}
