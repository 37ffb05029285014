/*
 * Builds BusinessReviewsViewModel instances for Dagger from an ExceptionLogger provider and a
 * BusinessReviewsProcessor provider. create only stores the providers. get resolves both and
 * forwards them to newInstance, which calls the constructor.
 */
package net.quamera.customer.features.businessdetails.impl.reviews.ui;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.shared.exceptions.api.ExceptionLogger;

public final class BusinessReviewsViewModel_Factory implements Factory<BusinessReviewsViewModel> {
  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  /**
   * Resolved on every get. Each view model receives whatever processor instance this provider
   * yields at that moment, which may be a fresh one built through the processor's own factory.
   */
  private final Provider<BusinessReviewsProcessor> processorProvider;

  private BusinessReviewsViewModel_Factory(Provider<ExceptionLogger> exceptionLoggerProvider,
      Provider<BusinessReviewsProcessor> processorProvider) {
    this.exceptionLoggerProvider = exceptionLoggerProvider;
    this.processorProvider = processorProvider;
  }

  @Override
  public BusinessReviewsViewModel get() {
    return newInstance(exceptionLoggerProvider.get(), processorProvider.get());
  }

  public static BusinessReviewsViewModel_Factory create(
      Provider<ExceptionLogger> exceptionLoggerProvider,
      Provider<BusinessReviewsProcessor> processorProvider) {
    return new BusinessReviewsViewModel_Factory(exceptionLoggerProvider, processorProvider);
  }

  public static BusinessReviewsViewModel newInstance(ExceptionLogger exceptionLogger,
      BusinessReviewsProcessor processor) {
    return new BusinessReviewsViewModel(exceptionLogger, processor);
  }
}
