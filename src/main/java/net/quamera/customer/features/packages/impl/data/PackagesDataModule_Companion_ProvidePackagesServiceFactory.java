package net.quamera.customer.features.packages.impl.data;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class PackagesDataModule_Companion_ProvidePackagesServiceFactory implements Factory<PackagesService> {
  private final Provider<Retrofit> retrofitProvider;

  private PackagesDataModule_Companion_ProvidePackagesServiceFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PackagesService get() {
    // Retrofit is fetched on each call, so each get() builds a service from the instance the
    // provider returns then.
    return providePackagesService(retrofitProvider.get());
  }

  public static PackagesDataModule_Companion_ProvidePackagesServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new PackagesDataModule_Companion_ProvidePackagesServiceFactory(retrofitProvider);
  }

  public static PackagesService providePackagesService(Retrofit retrofit) {
    // A null from providePackagesService throws here instead of being injected into the
    // repository.
    return Preconditions.checkNotNullFromProvides(PackagesDataModule.Companion.providePackagesService(retrofit));
  }
}
