/*
 * Creates UserReviewsViewModel for Dagger from an ExceptionLogger and a UserReviewsProcessor.
 * get() resolves both providers and passes them to newInstance, which calls the constructor, so
 * the processor arrives through whatever provider the graph supplies.
 */
package net.quamera.customer.features.userreviews.impl.ui;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.shared.exceptions.api.ExceptionLogger;

public final class UserReviewsViewModel_Factory implements Factory<UserReviewsViewModel> {
  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  private final Provider<UserReviewsProcessor> processorProvider;

  private UserReviewsViewModel_Factory(Provider<ExceptionLogger> exceptionLoggerProvider,
      Provider<UserReviewsProcessor> processorProvider) {
    this.exceptionLoggerProvider = exceptionLoggerProvider;
    this.processorProvider = processorProvider;
  }

  @Override
  public UserReviewsViewModel get() {
    // Providers are resolved at call time, logger first, matching the constructor's parameter
    // order; every call yields a new view model.
    return newInstance(exceptionLoggerProvider.get(), processorProvider.get());
  }

  public static UserReviewsViewModel_Factory create(
      Provider<ExceptionLogger> exceptionLoggerProvider,
      Provider<UserReviewsProcessor> processorProvider) {
    return new UserReviewsViewModel_Factory(exceptionLoggerProvider, processorProvider);
  }

  public static UserReviewsViewModel newInstance(ExceptionLogger exceptionLogger,
      UserReviewsProcessor processor) {
    return new UserReviewsViewModel(exceptionLogger, processor);
  }
}
