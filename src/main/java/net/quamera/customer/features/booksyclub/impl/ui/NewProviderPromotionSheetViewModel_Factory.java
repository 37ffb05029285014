/*
 * Builds the new-provider promotion sheet view model from three dependencies: a SavedStateHandle,
 * an exception logger and the sheet processor. create() stores the providers. get() resolves them
 * in declaration order and passes them to newInstance(). The matching HiltModules class registers
 * the view model under its class key.
 */
package net.quamera.customer.features.booksyclub.impl.ui;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.shared.exceptions.api.ExceptionLogger;

public final class NewProviderPromotionSheetViewModel_Factory implements Factory<NewProviderPromotionSheetViewModel> {
  /**
   * Held as a provider, so each get() receives the handle available at that call, not one fixed
   * when create() ran.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  private final Provider<NewProviderPromotionSheetProcessor> processorProvider;

  private NewProviderPromotionSheetViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider,
      Provider<NewProviderPromotionSheetProcessor> processorProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
    this.processorProvider = processorProvider;
  }

  @Override
  public NewProviderPromotionSheetViewModel get() {
    // Arguments are evaluated left to right: handle, then logger, then processor. A fresh
    // processor is requested for every view model.
    return newInstance(savedStateHandleProvider.get(), exceptionLoggerProvider.get(), processorProvider.get());
  }

  public static NewProviderPromotionSheetViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider,
      Provider<NewProviderPromotionSheetProcessor> processorProvider) {
    return new NewProviderPromotionSheetViewModel_Factory(savedStateHandleProvider, exceptionLoggerProvider, processorProvider);
  }

  /**
   * Direct construction path for callers that already have all three dependencies.
   */
  public static NewProviderPromotionSheetViewModel newInstance(SavedStateHandle savedStateHandle,
      ExceptionLogger exceptionLogger, NewProviderPromotionSheetProcessor processor) {
    return new NewProviderPromotionSheetViewModel(savedStateHandle, exceptionLogger, processor);
  }
}
