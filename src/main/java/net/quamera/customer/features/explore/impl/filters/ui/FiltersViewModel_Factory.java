/*
 * Builds FiltersViewModel objects for Dagger from providers for the filters entry data, an
 * exception logger and a FiltersProcessor. create only stores the providers. get resolves all
 * three, left to right, on every call and passes them to newInstance, which calls the view model
 * constructor. No instance is cached here, so repeated get calls each build a new view model with
 * fresh lookups.
 */
package net.quamera.customer.features.explore.impl.filters.ui;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.customer.features.explore.impl.filters.navigation.FiltersEntryDataObject;
import net.quamera.shared.exceptions.api.ExceptionLogger;

public final class FiltersViewModel_Factory implements Factory<FiltersViewModel> {
  private final Provider<FiltersEntryDataObject> entryDataProvider;

  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  /**
   * Kept as a provider, so the processor and its own dependencies are built only when a view model
   * is requested.
   */
  private final Provider<FiltersProcessor> processorProvider;

  private FiltersViewModel_Factory(Provider<FiltersEntryDataObject> entryDataProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider,
      Provider<FiltersProcessor> processorProvider) {
    this.entryDataProvider = entryDataProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
    this.processorProvider = processorProvider;
  }

  @Override
  public FiltersViewModel get() {
    return newInstance(entryDataProvider.get(), exceptionLoggerProvider.get(), processorProvider.get());
  }

  public static FiltersViewModel_Factory create(Provider<FiltersEntryDataObject> entryDataProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider,
      Provider<FiltersProcessor> processorProvider) {
    return new FiltersViewModel_Factory(entryDataProvider, exceptionLoggerProvider, processorProvider);
  }

  public static FiltersViewModel newInstance(FiltersEntryDataObject entryData,
      ExceptionLogger exceptionLogger, FiltersProcessor processor) {
    return new FiltersViewModel(entryData, exceptionLogger, processor);
  }
}
