/*
 * Assembles RealCustomerRepository from five collaborators: a DataStore-backed local source, a
 * legacy source, an external coroutine scope, an asynchronous write queue and an exception logger.
 * create only stores the providers. get resolves each one per call, in constructor order, and
 * hands the values to newInstance, the single place the constructor is invoked.
 */
package net.quamera.customer.customer.impl.data;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

import net.quamera.shared.coroutines.write.AsyncWriteQueue;
import net.quamera.shared.exceptions.api.ExceptionLogger;

public final class RealCustomerRepository_Factory implements Factory<RealCustomerRepository> {
  private final Provider<CustomerLocalDataSource> localDataSourceProvider;

  private final Provider<LegacyCustomerDataSource> legacyDataSourceProvider;

  /**
   * The scope comes from outside. The factory neither creates nor cancels it; it only forwards
   * whatever the provider returns.
   */
  private final Provider<CoroutineScope> externalScopeProvider;

  private final Provider<AsyncWriteQueue> asyncWriteQueueProvider;

  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  private RealCustomerRepository_Factory(Provider<CustomerLocalDataSource> localDataSourceProvider,
      Provider<LegacyCustomerDataSource> legacyDataSourceProvider,
      Provider<CoroutineScope> externalScopeProvider,
      Provider<AsyncWriteQueue> asyncWriteQueueProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
    this.legacyDataSourceProvider = legacyDataSourceProvider;
    this.externalScopeProvider = externalScopeProvider;
    this.asyncWriteQueueProvider = asyncWriteQueueProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
  }

  @Override
  public RealCustomerRepository get() {
    // All five providers are resolved eagerly on each call, so asking for a repository also
    // fetches every dependency it needs.
    return newInstance(localDataSourceProvider.get(), legacyDataSourceProvider.get(), externalScopeProvider.get(), asyncWriteQueueProvider.get(), exceptionLoggerProvider.get());
  }

  public static RealCustomerRepository_Factory create(
      Provider<CustomerLocalDataSource> localDataSourceProvider,
      Provider<LegacyCustomerDataSource> legacyDataSourceProvider,
      Provider<CoroutineScope> externalScopeProvider,
      Provider<AsyncWriteQueue> asyncWriteQueueProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    // Nothing is resolved here; providers are first read when get is called.
    return new RealCustomerRepository_Factory(localDataSourceProvider, legacyDataSourceProvider, externalScopeProvider, asyncWriteQueueProvider, exceptionLoggerProvider);
  }

  /**
   * Direct construction path for callers that already hold all five dependencies. The argument
   * order must match the RealCustomerRepository constructor.
   */
  public static RealCustomerRepository newInstance(CustomerLocalDataSource localDataSource,
      LegacyCustomerDataSource legacyDataSource, CoroutineScope externalScope,
      AsyncWriteQueue asyncWriteQueue, ExceptionLogger exceptionLogger) {
    return new RealCustomerRepository(localDataSource, legacyDataSource, externalScope, asyncWriteQueue, exceptionLogger);
  }
}
