/*
 * Constructs UserReviewsProcessor for Dagger from four dependencies: the reviews repository, the
 * pending-reviews repository, an exception logger and a coroutine dispatcher. The factory holds
 * one provider per dependency; get() resolves each and hands them to newInstance, which calls the
 * constructor with the arguments in that fixed order. Code outside Dagger can call newInstance
 * directly with already-built values.
 */
package net.quamera.customer.features.userreviews.impl.ui;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import net.quamera.customer.features.userreviews.api.domain.PendingReviewsRepository;
import net.quamera.customer.features.userreviews.impl.domain.UserReviewsRepository;
import net.quamera.shared.exceptions.api.ExceptionLogger;

public final class UserReviewsProcessor_Factory implements Factory<UserReviewsProcessor> {
  private final Provider<UserReviewsRepository> repositoryProvider;

  private final Provider<PendingReviewsRepository> pendingReviewsRepositoryProvider;

  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  /**
   * Whatever CoroutineDispatcher the graph binds here becomes the processor's ioDispatcher; the
   * type alone does not pin which dispatcher that is.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private UserReviewsProcessor_Factory(Provider<UserReviewsRepository> repositoryProvider,
      Provider<PendingReviewsRepository> pendingReviewsRepositoryProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.repositoryProvider = repositoryProvider;
    this.pendingReviewsRepositoryProvider = pendingReviewsRepositoryProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public UserReviewsProcessor get() {
    // Each call resolves all four providers anew and builds a separate processor; the argument
    // order must match the constructor's parameter list.
    return newInstance(repositoryProvider.get(), pendingReviewsRepositoryProvider.get(), exceptionLoggerProvider.get(), ioDispatcherProvider.get());
  }

  public static UserReviewsProcessor_Factory create(
      Provider<UserReviewsRepository> repositoryProvider,
      Provider<PendingReviewsRepository> pendingReviewsRepositoryProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new UserReviewsProcessor_Factory(repositoryProvider, pendingReviewsRepositoryProvider, exceptionLoggerProvider, ioDispatcherProvider);
  }

  public static UserReviewsProcessor newInstance(UserReviewsRepository repository,
      PendingReviewsRepository pendingReviewsRepository, ExceptionLogger exceptionLogger,
      CoroutineDispatcher ioDispatcher) {
    return new UserReviewsProcessor(repository, pendingReviewsRepository, exceptionLogger, ioDispatcher);
  }
}
