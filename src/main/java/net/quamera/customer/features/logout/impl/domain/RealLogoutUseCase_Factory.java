/*
 * Creates RealLogoutUseCase instances for Dagger from six providers: the Application, the InTouch
 * chat and pending-review repositories, a cache resolver, an analytics resolver and an
 * external-tools resolver. create only stores the providers. get resolves all six in constructor
 * order and forwards them to newInstance, which calls the RealLogoutUseCase constructor. The
 * factory keeps no instance, so each get call yields a new use case.
 */
package net.quamera.customer.features.logout.impl.domain;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.customer.basic.logic.resolvers.BasicExternalToolsAppResolver;
import net.quamera.customer.features.intouchchat.api.domain.InTouchRepository;
import net.quamera.customer.features.userreviews.api.domain.PendingReviewsRepository;
import net.quamera.customer.mvvm.base.resolvers.CacheResolver;
import net.quamera.customer.utils.analytics.AnalyticsResolver;

public final class RealLogoutUseCase_Factory implements Factory<RealLogoutUseCase> {
  /**
   * The providers stay unresolved, so dependencies such as the repositories are looked up only
   * when a use case is actually requested.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<InTouchRepository> inTouchRepositoryProvider;

  private final Provider<PendingReviewsRepository> pendingReviewsRepositoryProvider;

  private final Provider<CacheResolver> cacheResolverProvider;

  private final Provider<AnalyticsResolver> analyticsResolverProvider;

  private final Provider<BasicExternalToolsAppResolver> externalToolsResolverProvider;

  /**
   * Private, so create is the only way in. It just records the six providers.
   */
  private RealLogoutUseCase_Factory(Provider<Application> applicationProvider,
      Provider<InTouchRepository> inTouchRepositoryProvider,
      Provider<PendingReviewsRepository> pendingReviewsRepositoryProvider,
      Provider<CacheResolver> cacheResolverProvider,
      Provider<AnalyticsResolver> analyticsResolverProvider,
      Provider<BasicExternalToolsAppResolver> externalToolsResolverProvider) {
    this.applicationProvider = applicationProvider;
    this.inTouchRepositoryProvider = inTouchRepositoryProvider;
    this.pendingReviewsRepositoryProvider = pendingReviewsRepositoryProvider;
    this.cacheResolverProvider = cacheResolverProvider;
    this.analyticsResolverProvider = analyticsResolverProvider;
    this.externalToolsResolverProvider = externalToolsResolverProvider;
  }

  @Override
  public RealLogoutUseCase get() {
    // Resolves every provider on each call, left to right in the constructor's order. If any
    // provider throws, the exception propagates and no use case is built.
    return newInstance(applicationProvider.get(), inTouchRepositoryProvider.get(), pendingReviewsRepositoryProvider.get(), cacheResolverProvider.get(), analyticsResolverProvider.get(), externalToolsResolverProvider.get());
  }

  public static RealLogoutUseCase_Factory create(Provider<Application> applicationProvider,
      Provider<InTouchRepository> inTouchRepositoryProvider,
      Provider<PendingReviewsRepository> pendingReviewsRepositoryProvider,
      Provider<CacheResolver> cacheResolverProvider,
      Provider<AnalyticsResolver> analyticsResolverProvider,
      Provider<BasicExternalToolsAppResolver> externalToolsResolverProvider) {
    return new RealLogoutUseCase_Factory(applicationProvider, inTouchRepositoryProvider, pendingReviewsRepositoryProvider, cacheResolverProvider, analyticsResolverProvider, externalToolsResolverProvider);
  }

  /**
   * Takes dependencies that are already resolved, so a use case can be built directly without
   * going through the providers.
   */
  public static RealLogoutUseCase newInstance(Application application,
      InTouchRepository inTouchRepository, PendingReviewsRepository pendingReviewsRepository,
      CacheResolver cacheResolver, AnalyticsResolver analyticsResolver,
      BasicExternalToolsAppResolver externalToolsResolver) {
    return new RealLogoutUseCase(application, inTouchRepository, pendingReviewsRepository, cacheResolver, analyticsResolver, externalToolsResolver);
  }
}
