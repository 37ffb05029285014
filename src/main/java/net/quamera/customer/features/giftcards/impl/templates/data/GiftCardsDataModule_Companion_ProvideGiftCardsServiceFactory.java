/*
 * Exposes to Dagger the GiftCardsService binding declared on GiftCardsDataModule's companion. get
 * resolves Retrofit from the stored provider and passes it to provideGiftCardsService, which calls
 * the companion method and rejects a null result.
 */
package net.quamera.customer.features.giftcards.impl.templates.data;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class GiftCardsDataModule_Companion_ProvideGiftCardsServiceFactory implements Factory<GiftCardsService> {
  private final Provider<Retrofit> retrofitProvider;

  private GiftCardsDataModule_Companion_ProvideGiftCardsServiceFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public GiftCardsService get() {
    return provideGiftCardsService(retrofitProvider.get());
  }

  public static GiftCardsDataModule_Companion_ProvideGiftCardsServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new GiftCardsDataModule_Companion_ProvideGiftCardsServiceFactory(retrofitProvider);
  }

  public static GiftCardsService provideGiftCardsService(Retrofit retrofit) {
    // If the companion method returns null, checkNotNullFromProvides throws a
    // NullPointerException, so RealGiftCardsRepository never receives a null service through this
    // path.
    return Preconditions.checkNotNullFromProvides(GiftCardsDataModule.Companion.provideGiftCardsService(retrofit));
  }
}
