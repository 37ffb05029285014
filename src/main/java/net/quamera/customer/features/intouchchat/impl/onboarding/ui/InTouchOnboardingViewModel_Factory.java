/*
 * Dagger factory for InTouchOnboardingViewModel, combining an ExceptionLogger with an
 * InTouchOnboardingProcessor. get() resolves both providers and passes them to newInstance().
 * Because the processor comes from its own provider, each new view model gets whatever processor
 * that provider returns.
 */
package net.quamera.customer.features.intouchchat.impl.onboarding.ui;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.shared.exceptions.api.ExceptionLogger;

public final class InTouchOnboardingViewModel_Factory implements Factory<InTouchOnboardingViewModel> {
  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  private final Provider<InTouchOnboardingProcessor> processorProvider;

  private InTouchOnboardingViewModel_Factory(Provider<ExceptionLogger> exceptionLoggerProvider,
      Provider<InTouchOnboardingProcessor> processorProvider) {
    this.exceptionLoggerProvider = exceptionLoggerProvider;
    this.processorProvider = processorProvider;
  }

  @Override
  public InTouchOnboardingViewModel get() {
    // Logger first, then processor, matching the constructor's parameter order.
    return newInstance(exceptionLoggerProvider.get(), processorProvider.get());
  }

  public static InTouchOnboardingViewModel_Factory create(
      Provider<ExceptionLogger> exceptionLoggerProvider,
      Provider<InTouchOnboardingProcessor> processorProvider) {
    return new InTouchOnboardingViewModel_Factory(exceptionLoggerProvider, processorProvider);
  }

  public static InTouchOnboardingViewModel newInstance(ExceptionLogger exceptionLogger,
      InTouchOnboardingProcessor processor) {
    return new InTouchOnboardingViewModel(exceptionLogger, processor);
  }
}
