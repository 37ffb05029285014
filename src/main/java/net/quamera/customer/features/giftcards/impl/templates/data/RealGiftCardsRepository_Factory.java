/*
 * Builds RealGiftCardsRepository objects for Dagger. create keeps a GiftCardsService provider, and
 * each get resolves a service, normally from the companion factory in this package, and passes it
 * to newInstance, which constructs the repository.
 */
package net.quamera.customer.features.giftcards.impl.templates.data;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RealGiftCardsRepository_Factory implements Factory<RealGiftCardsRepository> {
  private final Provider<GiftCardsService> giftCardsServiceProvider;

  private RealGiftCardsRepository_Factory(Provider<GiftCardsService> giftCardsServiceProvider) {
    this.giftCardsServiceProvider = giftCardsServiceProvider;
  }

  @Override
  public RealGiftCardsRepository get() {
    // A fresh repository is built on every call, and the service is resolved again each time from
    // the provider.
    return newInstance(giftCardsServiceProvider.get());
  }

  public static RealGiftCardsRepository_Factory create(
      Provider<GiftCardsService> giftCardsServiceProvider) {
    return new RealGiftCardsRepository_Factory(giftCardsServiceProvider);
  }

  public static RealGiftCardsRepository newInstance(GiftCardsService giftCardsService) {
    return new RealGiftCardsRepository(giftCardsService);
  }
}
