/*
 * Supplies InTouchService to Dagger from a Retrofit instance through InTouchDataModule's
 * companion. get() resolves Retrofit on each call, and the static method rejects a null result.
 */
package net.quamera.customer.features.intouchchat.impl.data;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class InTouchDataModule_Companion_ProvideInTouchServiceFactory implements Factory<InTouchService> {
  private final Provider<Retrofit> retrofitProvider;

  private InTouchDataModule_Companion_ProvideInTouchServiceFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public InTouchService get() {
    // Looks up Retrofit again on every call; any reuse of one Retrofit instance comes from that
    // binding's scope.
    return provideInTouchService(retrofitProvider.get());
  }

  public static InTouchDataModule_Companion_ProvideInTouchServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new InTouchDataModule_Companion_ProvideInTouchServiceFactory(retrofitProvider);
  }

  public static InTouchService provideInTouchService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(InTouchDataModule.Companion.provideInTouchService(retrofit));
  }
}
