/*
 * Builds StandaloneTipViewModel from three Providers that are fixed when create makes the factory.
 * Each get call takes a current value from every provider, in the order entry data, exception
 * logger, processor, and passes them to newInstance. A new view model is made on every call, and
 * whether its arguments are shared with other objects depends only on how those providers are
 * scoped.
 */
package net.quamera.customer.features.standalonetip.impl.ui;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.customer.features.standalonetip.api.navigation.StandaloneTipEntryDataObject;
import net.quamera.shared.exceptions.api.ExceptionLogger;

public final class StandaloneTipViewModel_Factory implements Factory<StandaloneTipViewModel> {
  private final Provider<StandaloneTipEntryDataObject> entryDataProvider;

  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  private final Provider<StandaloneTipProcessor> processorProvider;

  private StandaloneTipViewModel_Factory(
      Provider<StandaloneTipEntryDataObject> entryDataProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider,
      Provider<StandaloneTipProcessor> processorProvider) {
    this.entryDataProvider = entryDataProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
    this.processorProvider = processorProvider;
  }

  @Override
  public StandaloneTipViewModel get() {
    // The providers are read here, at get time, not in the constructor, so an unscoped dependency
    // is new for every view model built.
    return newInstance(entryDataProvider.get(), exceptionLoggerProvider.get(), processorProvider.get());
  }

  public static StandaloneTipViewModel_Factory create(
      Provider<StandaloneTipEntryDataObject> entryDataProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider,
      Provider<StandaloneTipProcessor> processorProvider) {
    return new StandaloneTipViewModel_Factory(entryDataProvider, exceptionLoggerProvider, processorProvider);
  }

  public static StandaloneTipViewModel newInstance(StandaloneTipEntryDataObject entryData,
      ExceptionLogger exceptionLogger, StandaloneTipProcessor processor) {
    return new StandaloneTipViewModel(entryData, exceptionLogger, processor);
  }
}
