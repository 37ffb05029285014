package net.quamera.customer.features.logout.impl.ui;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.shared.exceptions.api.ExceptionLogger;

/**
 * The processor comes through a Provider, so each view model gets a processor from
 * processorProvider.get(). That processor is new unless its binding is scoped.
 */
public final class LogoutViewModel_Factory implements Factory<LogoutViewModel> {
  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  private final Provider<LogoutProcessor> processorProvider;

  private LogoutViewModel_Factory(Provider<ExceptionLogger> exceptionLoggerProvider,
      Provider<LogoutProcessor> processorProvider) {
    this.exceptionLoggerProvider = exceptionLoggerProvider;
    this.processorProvider = processorProvider;
  }

  @Override
  public LogoutViewModel get() {
    return newInstance(exceptionLoggerProvider.get(), processorProvider.get());
  }

  public static LogoutViewModel_Factory create(
      Provider<ExceptionLogger> exceptionLoggerProvider,
      Provider<LogoutProcessor> processorProvider) {
    return new LogoutViewModel_Factory(exceptionLoggerProvider, processorProvider);
  }

  /**
   * The argument order must match the LogoutViewModel constructor: the logger first, then the
   * processor.
   */
  public static LogoutViewModel newInstance(ExceptionLogger exceptionLogger,
      LogoutProcessor processor) {
    return new LogoutViewModel(exceptionLogger, processor);
  }
}
