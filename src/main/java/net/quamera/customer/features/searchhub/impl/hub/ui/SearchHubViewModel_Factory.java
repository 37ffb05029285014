/*
 * Builds SearchHubViewModel from the hub entry data, the exception logger and a
 * SearchHubProcessor. On each call, get asks every provider once and passes the values to
 * newInstance, which calls the constructor, so each call creates a new view model.
 */
package net.quamera.customer.features.searchhub.impl.hub.ui;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.customer.features.searchhub.api.hub.navigation.SearchHubEntryDataObject;
import net.quamera.shared.exceptions.api.ExceptionLogger;

public final class SearchHubViewModel_Factory implements Factory<SearchHubViewModel> {
  private final Provider<SearchHubEntryDataObject> entryDataProvider;

  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  /**
   * The processor also takes entry data, so the view model and its processor both depend on the
   * SearchHubEntryDataObject binding.
   */
  private final Provider<SearchHubProcessor> processorProvider;

  private SearchHubViewModel_Factory(Provider<SearchHubEntryDataObject> entryDataProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider,
      Provider<SearchHubProcessor> processorProvider) {
    this.entryDataProvider = entryDataProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
    this.processorProvider = processorProvider;
  }

  @Override
  public SearchHubViewModel get() {
    // Provider calls run in argument order, so processorProvider is asked last.
    return newInstance(entryDataProvider.get(), exceptionLoggerProvider.get(), processorProvider.get());
  }

  public static SearchHubViewModel_Factory create(
      Provider<SearchHubEntryDataObject> entryDataProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider,
      Provider<SearchHubProcessor> processorProvider) {
    return new SearchHubViewModel_Factory(entryDataProvider, exceptionLoggerProvider, processorProvider);
  }

  public static SearchHubViewModel newInstance(SearchHubEntryDataObject entryData,
      ExceptionLogger exceptionLogger, SearchHubProcessor processor) {
    return new SearchHubViewModel(entryData, exceptionLogger, processor);
  }
}
