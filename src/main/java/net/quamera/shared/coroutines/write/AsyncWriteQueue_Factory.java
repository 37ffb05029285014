/*
 * Builds AsyncWriteQueue instances for Dagger from three dependencies: a coroutine scope, a
 * dispatcher and an exception logger. create() only stores the three providers. get() resolves all
 * of them and forwards the values to newInstance, which calls the constructor directly.
 */
package net.quamera.shared.coroutines.write;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import net.quamera.shared.exceptions.api.ExceptionLogger;

public final class AsyncWriteQueue_Factory implements Factory<AsyncWriteQueue> {
  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  private AsyncWriteQueue_Factory(Provider<CoroutineScope> scopeProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    this.scopeProvider = scopeProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
  }

  @Override
  public AsyncWriteQueue get() {
    // The providers are queried in constructor-argument order on every call, and nothing is cached
    // here, so each get() builds a new AsyncWriteQueue.
    return newInstance(scopeProvider.get(), ioDispatcherProvider.get(), exceptionLoggerProvider.get());
  }

  public static AsyncWriteQueue_Factory create(Provider<CoroutineScope> scopeProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    return new AsyncWriteQueue_Factory(scopeProvider, ioDispatcherProvider, exceptionLoggerProvider);
  }

  /**
   * Builds a queue straight from arguments the caller already holds, with no provider lookup.
   */
  public static AsyncWriteQueue newInstance(CoroutineScope scope,
      CoroutineDispatcher ioDispatcher, ExceptionLogger exceptionLogger) {
    return new AsyncWriteQueue(scope, ioDispatcher, exceptionLogger);
  }
}
