/*
 * Creates RealLicencesRepository objects from a LicencesDataSource and a CoroutineDispatcher. The
 * factory keeps a provider for each. Every get resolves the data source first, then the
 * dispatcher, and passes both to newInstance, which calls the constructor. Callers that already
 * have both dependencies can call newInstance directly.
 */
package net.quamera.customer.features.licences.impl.data;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class RealLicencesRepository_Factory implements Factory<RealLicencesRepository> {
  private final Provider<LicencesDataSource> licencesDataSourceProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private RealLicencesRepository_Factory(
      Provider<LicencesDataSource> licencesDataSourceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.licencesDataSourceProvider = licencesDataSourceProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public RealLicencesRepository get() {
    // Every call constructs a new repository, and this class keeps none of them.
    return newInstance(licencesDataSourceProvider.get(), dispatcherProvider.get());
  }

  public static RealLicencesRepository_Factory create(
      Provider<LicencesDataSource> licencesDataSourceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new RealLicencesRepository_Factory(licencesDataSourceProvider, dispatcherProvider);
  }

  public static RealLicencesRepository newInstance(LicencesDataSource licencesDataSource,
      CoroutineDispatcher dispatcher) {
    return new RealLicencesRepository(licencesDataSource, dispatcher);
  }
}
