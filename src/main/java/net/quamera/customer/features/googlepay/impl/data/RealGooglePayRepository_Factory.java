/*
 * Builds RealGooglePayRepository objects for Dagger on top of GooglePayWalletDataSource. create
 * keeps the data-source provider, and each get resolves a data source and passes it to
 * newInstance, which constructs the repository.
 */
package net.quamera.customer.features.googlepay.impl.data;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RealGooglePayRepository_Factory implements Factory<RealGooglePayRepository> {
  private final Provider<GooglePayWalletDataSource> walletDataSourceProvider;

  private RealGooglePayRepository_Factory(
      Provider<GooglePayWalletDataSource> walletDataSourceProvider) {
    this.walletDataSourceProvider = walletDataSourceProvider;
  }

  @Override
  public RealGooglePayRepository get() {
    // The data source is resolved again on each call, and that may build a new one through
    // GooglePayWalletDataSource_Factory unless the binding is scoped.
    return newInstance(walletDataSourceProvider.get());
  }

  public static RealGooglePayRepository_Factory create(
      Provider<GooglePayWalletDataSource> walletDataSourceProvider) {
    return new RealGooglePayRepository_Factory(walletDataSourceProvider);
  }

  public static RealGooglePayRepository newInstance(GooglePayWalletDataSource walletDataSource) {
    return new RealGooglePayRepository(walletDataSource);
  }
}
