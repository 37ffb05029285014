/*
 * Dagger factory for GiftCardsProcessor, which needs the business details session, the gift cards
 * repository, the gift card analytics and a coroutine dispatcher. get() draws one value from each
 * of the four providers and forwards them to newInstance, which calls the constructor with the
 * arguments in that same order. create() is the only way to make the factory, because its
 * constructor is private.
 */
package net.quamera.customer.features.businessdetails.impl.giftcards.ui;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import net.quamera.customer.features.businessdetails.impl.domain.BusinessDetailsSession;
import net.quamera.customer.features.businessdetails.impl.giftcards.analytics.GiftCardsAnalytics;
import net.quamera.customer.features.giftcards.api.domain.GiftCardsRepository;

public final class GiftCardsProcessor_Factory implements Factory<GiftCardsProcessor> {
  private final Provider<BusinessDetailsSession> businessDetailsSessionProvider;

  private final Provider<GiftCardsRepository> giftCardsRepositoryProvider;

  private final Provider<GiftCardsAnalytics> analyticsProvider;

  /**
   * The dispatcher is passed through unchanged; this factory does not choose which threads the
   * processor runs on.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private GiftCardsProcessor_Factory(
      Provider<BusinessDetailsSession> businessDetailsSessionProvider,
      Provider<GiftCardsRepository> giftCardsRepositoryProvider,
      Provider<GiftCardsAnalytics> analyticsProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.businessDetailsSessionProvider = businessDetailsSessionProvider;
    this.giftCardsRepositoryProvider = giftCardsRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public GiftCardsProcessor get() {
    // Every provider is queried anew on each call, so whether two processors share a session or
    // repository depends only on how those types are scoped.
    return newInstance(businessDetailsSessionProvider.get(), giftCardsRepositoryProvider.get(), analyticsProvider.get(), ioDispatcherProvider.get());
  }

  public static GiftCardsProcessor_Factory create(
      Provider<BusinessDetailsSession> businessDetailsSessionProvider,
      Provider<GiftCardsRepository> giftCardsRepositoryProvider,
      Provider<GiftCardsAnalytics> analyticsProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    // Keeps the providers unresolved; nothing is built until get() runs.
    return new GiftCardsProcessor_Factory(businessDetailsSessionProvider, giftCardsRepositoryProvider, analyticsProvider, ioDispatcherProvider);
  }

  /**
   * Argument order must match the GiftCardsProcessor constructor: session, repository, analytics,
   * then dispatcher.
   */
  public static GiftCardsProcessor newInstance(BusinessDetailsSession businessDetailsSession,
      GiftCardsRepository giftCardsRepository, GiftCardsAnalytics analytics,
      CoroutineDispatcher ioDispatcher) {
    return new GiftCardsProcessor(businessDetailsSession, giftCardsRepository, analytics, ioDispatcher);
  }
}
