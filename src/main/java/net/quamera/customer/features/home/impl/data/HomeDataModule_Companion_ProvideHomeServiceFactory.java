/*
 * Dagger factory that supplies HomeService by passing the Retrofit instance from its provider to
 * HomeDataModule.Companion.provideHomeService. Each get() fetches Retrofit and calls the module
 * method again; nothing is cached here, so any scoping comes from the component that uses the
 * factory.
 */
package net.quamera.customer.features.home.impl.data;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class HomeDataModule_Companion_ProvideHomeServiceFactory implements Factory<HomeService> {
  private final Provider<Retrofit> retrofitProvider;

  private HomeDataModule_Companion_ProvideHomeServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public HomeService get() {
    return provideHomeService(retrofitProvider.get());
  }

  public static HomeDataModule_Companion_ProvideHomeServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new HomeDataModule_Companion_ProvideHomeServiceFactory(retrofitProvider);
  }

  public static HomeService provideHomeService(Retrofit retrofit) {
    // checkNotNullFromProvides throws if the module method returns null, since this binding is not
    // declared nullable.
    return Preconditions.checkNotNullFromProvides(HomeDataModule.Companion.provideHomeService(retrofit));
  }
}
