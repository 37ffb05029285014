/*
 * Supplies InTouchDirectMessagingService to Dagger from a Retrofit instance through
 * InTouchDataModule's companion. get() resolves Retrofit on each call, and the static method
 * rejects a null result.
 */
package net.quamera.customer.features.intouchchat.impl.data;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class InTouchDataModule_Companion_ProvideInTouchDirectMessagingServiceFactory implements Factory<InTouchDirectMessagingService> {
  private final Provider<Retrofit> retrofitProvider;

  private InTouchDataModule_Companion_ProvideInTouchDirectMessagingServiceFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public InTouchDirectMessagingService get() {
    // Looks up Retrofit again on every call; any reuse of one Retrofit instance comes from that
    // binding's scope.
    return provideInTouchDirectMessagingService(retrofitProvider.get());
  }

  public static InTouchDataModule_Companion_ProvideInTouchDirectMessagingServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new InTouchDataModule_Companion_ProvideInTouchDirectMessagingServiceFactory(retrofitProvider);
  }

  public static InTouchDirectMessagingService provideInTouchDirectMessagingService(
      Retrofit retrofit) {
    // Throws instead of injecting null if the companion returns no service.
    return Preconditions.checkNotNullFromProvides(InTouchDataModule.Companion.provideInTouchDirectMessagingService(retrofit));
  }
}
