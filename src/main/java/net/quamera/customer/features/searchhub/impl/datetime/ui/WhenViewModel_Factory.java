/*
 * Creates WhenViewModel for Dagger from three providers: entry data, an ExceptionLogger and a
 * WhenProcessor. get resolves them in constructor order and hands them to newInstance. When wired
 * to the factories above, the processor itself pulls WhenAnalytics, so one get reaches the
 * WhenEntryDataObject binding twice, once directly and once through the analytics.
 */
package net.quamera.customer.features.searchhub.impl.datetime.ui;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.customer.features.searchhub.api.datetime.navigation.WhenEntryDataObject;
import net.quamera.shared.exceptions.api.ExceptionLogger;

public final class WhenViewModel_Factory implements Factory<WhenViewModel> {
  private final Provider<WhenEntryDataObject> entryDataProvider;

  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  private final Provider<WhenProcessor> processorProvider;

  private WhenViewModel_Factory(Provider<WhenEntryDataObject> entryDataProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider,
      Provider<WhenProcessor> processorProvider) {
    this.entryDataProvider = entryDataProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
    this.processorProvider = processorProvider;
  }

  @Override
  public WhenViewModel get() {
    // The arguments must follow the constructor order entryData, exceptionLogger, processor.
    return newInstance(entryDataProvider.get(), exceptionLoggerProvider.get(), processorProvider.get());
  }

  public static WhenViewModel_Factory create(Provider<WhenEntryDataObject> entryDataProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider,
      Provider<WhenProcessor> processorProvider) {
    return new WhenViewModel_Factory(entryDataProvider, exceptionLoggerProvider, processorProvider);
  }

  public static WhenViewModel newInstance(WhenEntryDataObject entryData,
      ExceptionLogger exceptionLogger, WhenProcessor processor) {
    return new WhenViewModel(entryData, exceptionLogger, processor);
  }
}
