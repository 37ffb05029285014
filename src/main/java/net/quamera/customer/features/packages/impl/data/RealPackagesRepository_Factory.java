package net.quamera.customer.features.packages.impl.data;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The repository depends only on PackagesService. Each get() wraps whichever service instance the
 * provider returns, in a new repository.
 */
public final class RealPackagesRepository_Factory implements Factory<RealPackagesRepository> {
  private final Provider<PackagesService> packagesServiceProvider;

  private RealPackagesRepository_Factory(Provider<PackagesService> packagesServiceProvider) {
    this.packagesServiceProvider = packagesServiceProvider;
  }

  @Override
  public RealPackagesRepository get() {
    return newInstance(packagesServiceProvider.get());
  }

  public static RealPackagesRepository_Factory create(
      Provider<PackagesService> packagesServiceProvider) {
    return new RealPackagesRepository_Factory(packagesServiceProvider);
  }

  public static RealPackagesRepository newInstance(PackagesService packagesService) {
    return new RealPackagesRepository(packagesService);
  }
}
