/*
 * Creates RealSessionRepository for Dagger from five dependencies: the session local data source,
 * the legacy data source, an IO coroutine dispatcher, an asynchronous write queue and an exception
 * logger. create() stores one provider per dependency. Each get() resolves all five in constructor
 * order and passes them to newInstance. Whether a call yields a shared or new instance depends
 * only on the bindings behind the providers, since this factory keeps no instance.
 */
package net.quamera.customer.session.impl.data;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import net.quamera.shared.coroutines.write.AsyncWriteQueue;
import net.quamera.shared.exceptions.api.ExceptionLogger;

public final class RealSessionRepository_Factory implements Factory<RealSessionRepository> {
  private final Provider<SessionLocalDataSource> localDataSourceProvider;

  private final Provider<LegacySessionDataSource> legacyDataSourceProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<AsyncWriteQueue> asyncWriteQueueProvider;

  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  private RealSessionRepository_Factory(Provider<SessionLocalDataSource> localDataSourceProvider,
      Provider<LegacySessionDataSource> legacyDataSourceProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<AsyncWriteQueue> asyncWriteQueueProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
    this.legacyDataSourceProvider = legacyDataSourceProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.asyncWriteQueueProvider = asyncWriteQueueProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
  }

  @Override
  public RealSessionRepository get() {
    // Each get() resolves every provider afresh, so with unscoped bindings two calls build two
    // repositories with separate data sources and queues. A failure in any provider aborts the
    // call before the constructor runs.
    return newInstance(localDataSourceProvider.get(), legacyDataSourceProvider.get(), ioDispatcherProvider.get(), asyncWriteQueueProvider.get(), exceptionLoggerProvider.get());
  }

  public static RealSessionRepository_Factory create(
      Provider<SessionLocalDataSource> localDataSourceProvider,
      Provider<LegacySessionDataSource> legacyDataSourceProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<AsyncWriteQueue> asyncWriteQueueProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    return new RealSessionRepository_Factory(localDataSourceProvider, legacyDataSourceProvider, ioDispatcherProvider, asyncWriteQueueProvider, exceptionLoggerProvider);
  }

  /**
   * Static path that skips the providers, for callers that already hold all five dependencies. The
   * parameters are passed straight through in the constructor's order.
   */
  public static RealSessionRepository newInstance(SessionLocalDataSource localDataSource,
      LegacySessionDataSource legacyDataSource, CoroutineDispatcher ioDispatcher,
      AsyncWriteQueue asyncWriteQueue, ExceptionLogger exceptionLogger) {
    return new RealSessionRepository(localDataSource, legacyDataSource, ioDispatcher, asyncWriteQueue, exceptionLogger);
  }
}
