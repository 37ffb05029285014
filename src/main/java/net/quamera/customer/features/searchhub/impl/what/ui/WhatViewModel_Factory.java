/*
 * Dagger factory for WhatViewModel, wiring it to the entry data, an ExceptionLogger and a
 * WhatProcessor. get() resolves the three providers and calls the constructor through newInstance,
 * asking the processor provider again on every call, so each new view model gets whatever
 * processor that provider returns at that moment.
 */
package net.quamera.customer.features.searchhub.impl.what.ui;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.customer.features.searchhub.api.what.navigation.WhatEntryDataObject;
import net.quamera.shared.exceptions.api.ExceptionLogger;

public final class WhatViewModel_Factory implements Factory<WhatViewModel> {
  private final Provider<WhatEntryDataObject> entryDataProvider;

  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  /**
   * WhatProcessor_Factory in this package matches this provider type, which makes each processor
   * request rebuild its dependencies unless they are bound elsewhere as shared.
   */
  private final Provider<WhatProcessor> processorProvider;

  private WhatViewModel_Factory(Provider<WhatEntryDataObject> entryDataProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider,
      Provider<WhatProcessor> processorProvider) {
    this.entryDataProvider = entryDataProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
    this.processorProvider = processorProvider;
  }

  @Override
  public WhatViewModel get() {
    // Providers resolve in parameter order: entry data, then logger, then processor.
    return newInstance(entryDataProvider.get(), exceptionLoggerProvider.get(), processorProvider.get());
  }

  public static WhatViewModel_Factory create(Provider<WhatEntryDataObject> entryDataProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider,
      Provider<WhatProcessor> processorProvider) {
    return new WhatViewModel_Factory(entryDataProvider, exceptionLoggerProvider, processorProvider);
  }

  public static WhatViewModel newInstance(WhatEntryDataObject entryData,
      ExceptionLogger exceptionLogger, WhatProcessor processor) {
    return new WhatViewModel(entryData, exceptionLogger, processor);
  }
}
