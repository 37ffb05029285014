/*
 * Creates RealConfigRepository for Dagger from three dependencies: the ConfigDto DataStore, a
 * LegacyConfigDataSource and an ExceptionLogger. get resolves all three providers and then calls
 * newInstance, which can also be used directly with ready instances. The factory holds only the
 * providers, so each get call builds a new repository.
 */
package net.quamera.customer.config.impl.data;

import androidx.datastore.core.DataStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.customer.config.impl.data.model.ConfigDto;
import net.quamera.shared.exceptions.api.ExceptionLogger;

public final class RealConfigRepository_Factory implements Factory<RealConfigRepository> {
  private final Provider<DataStore<ConfigDto>> dataStoreProvider;

  private final Provider<LegacyConfigDataSource> legacyDataSourceProvider;

  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  private RealConfigRepository_Factory(Provider<DataStore<ConfigDto>> dataStoreProvider,
      Provider<LegacyConfigDataSource> legacyDataSourceProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    this.dataStoreProvider = dataStoreProvider;
    this.legacyDataSourceProvider = legacyDataSourceProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
  }

  @Override
  public RealConfigRepository get() {
    // Java evaluates these arguments left to right, so if resolving the DataStore throws, the
    // legacy source and the logger are never requested.
    return newInstance(dataStoreProvider.get(), legacyDataSourceProvider.get(), exceptionLoggerProvider.get());
  }

  public static RealConfigRepository_Factory create(
      Provider<DataStore<ConfigDto>> dataStoreProvider,
      Provider<LegacyConfigDataSource> legacyDataSourceProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    return new RealConfigRepository_Factory(dataStoreProvider, legacyDataSourceProvider, exceptionLoggerProvider);
  }

  public static RealConfigRepository newInstance(DataStore<ConfigDto> dataStore,
      LegacyConfigDataSource legacyDataSource, ExceptionLogger exceptionLogger) {
    return new RealConfigRepository(dataStore, legacyDataSource, exceptionLogger);
  }
}
