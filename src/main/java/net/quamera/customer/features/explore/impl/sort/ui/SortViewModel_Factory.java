/*
 * Builds SortViewModel from the sort entry data, an ExceptionLogger and a SortProcessor. get()
 * resolves the three providers in constructor order and passes them to newInstance. The entry data
 * type reaches the view model directly. It also arrives indirectly, because SortProcessor depends
 * on SortAnalytics, which takes the same type.
 */
package net.quamera.customer.features.explore.impl.sort.ui;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.customer.features.explore.impl.sort.navigation.SortEntryDataObject;
import net.quamera.shared.exceptions.api.ExceptionLogger;

public final class SortViewModel_Factory implements Factory<SortViewModel> {
  private final Provider<SortEntryDataObject> entryDataProvider;

  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  private final Provider<SortProcessor> processorProvider;

  private SortViewModel_Factory(Provider<SortEntryDataObject> entryDataProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider,
      Provider<SortProcessor> processorProvider) {
    this.entryDataProvider = entryDataProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
    this.processorProvider = processorProvider;
  }

  @Override
  public SortViewModel get() {
    // Order matches the constructor: entry data, exception logger, processor.
    return newInstance(entryDataProvider.get(), exceptionLoggerProvider.get(), processorProvider.get());
  }

  public static SortViewModel_Factory create(Provider<SortEntryDataObject> entryDataProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider,
      Provider<SortProcessor> processorProvider) {
    return new SortViewModel_Factory(entryDataProvider, exceptionLoggerProvider, processorProvider);
  }

  public static SortViewModel newInstance(SortEntryDataObject entryData,
      ExceptionLogger exceptionLogger, SortProcessor processor) {
    return new SortViewModel(entryData, exceptionLogger, processor);
  }
}
