/*
 * Builds RealAboutRepository objects from two providers, one for AboutPreferencesDataSource and
 * one for RequestConfigDataSource. create only stores the providers. Each get call resolves both,
 * preferences first and request config second, and passes them to newInstance. Callers that
 * already hold both dependencies can call newInstance directly and skip the providers.
 */
package net.quamera.customer.features.about.impl.data;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.shared.resources.config.RequestConfigDataSource;

public final class RealAboutRepository_Factory implements Factory<RealAboutRepository> {
  private final Provider<AboutPreferencesDataSource> aboutPreferencesDataSourceProvider;

  private final Provider<RequestConfigDataSource> requestConfigDataSourceProvider;

  private RealAboutRepository_Factory(
      Provider<AboutPreferencesDataSource> aboutPreferencesDataSourceProvider,
      Provider<RequestConfigDataSource> requestConfigDataSourceProvider) {
    this.aboutPreferencesDataSourceProvider = aboutPreferencesDataSourceProvider;
    this.requestConfigDataSourceProvider = requestConfigDataSourceProvider;
  }

  @Override
  public RealAboutRepository get() {
    // The argument order must match the RealAboutRepository constructor: preferences data source
    // first, request config second.
    return newInstance(aboutPreferencesDataSourceProvider.get(), requestConfigDataSourceProvider.get());
  }

  public static RealAboutRepository_Factory create(
      Provider<AboutPreferencesDataSource> aboutPreferencesDataSourceProvider,
      Provider<RequestConfigDataSource> requestConfigDataSourceProvider) {
    return new RealAboutRepository_Factory(aboutPreferencesDataSourceProvider, requestConfigDataSourceProvider);
  }

  public static RealAboutRepository newInstance(
      AboutPreferencesDataSource aboutPreferencesDataSource,
      RequestConfigDataSource requestConfigDataSource) {
    return new RealAboutRepository(aboutPreferencesDataSource, requestConfigDataSource);
  }
}
