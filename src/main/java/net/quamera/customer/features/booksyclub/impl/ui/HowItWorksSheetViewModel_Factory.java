/*
 * Builds the how-it-works sheet view model from an exception logger and a processor. get()
 * resolves the logger first, then the processor, and passes both to newInstance(). The HiltModules
 * class for this view model binds this type into the view-model map under its class key.
 */
package net.quamera.customer.features.booksyclub.impl.ui;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.shared.exceptions.api.ExceptionLogger;

public final class HowItWorksSheetViewModel_Factory implements Factory<HowItWorksSheetViewModel> {
  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  private final Provider<HowItWorksSheetProcessor> processorProvider;

  private HowItWorksSheetViewModel_Factory(Provider<ExceptionLogger> exceptionLoggerProvider,
      Provider<HowItWorksSheetProcessor> processorProvider) {
    this.exceptionLoggerProvider = exceptionLoggerProvider;
    this.processorProvider = processorProvider;
  }

  @Override
  public HowItWorksSheetViewModel get() {
    // A new processor is requested for each view model, and this factory holds none between calls.
    return newInstance(exceptionLoggerProvider.get(), processorProvider.get());
  }

  public static HowItWorksSheetViewModel_Factory create(
      Provider<ExceptionLogger> exceptionLoggerProvider,
      Provider<HowItWorksSheetProcessor> processorProvider) {
    return new HowItWorksSheetViewModel_Factory(exceptionLoggerProvider, processorProvider);
  }

  /**
   * Direct construction path, taking a logger and a processor that are already resolved.
   */
  public static HowItWorksSheetViewModel newInstance(ExceptionLogger exceptionLogger,
      HowItWorksSheetProcessor processor) {
    return new HowItWorksSheetViewModel(exceptionLogger, processor);
  }
}
