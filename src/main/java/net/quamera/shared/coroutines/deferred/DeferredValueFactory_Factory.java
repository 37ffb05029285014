/*
 * Constructs DeferredValueFactory objects from an application-wide CoroutineScope, a
 * CoroutineDispatcher and an ExceptionLogger. get resolves the three providers in that order and
 * passes them to newInstance, which calls the constructor. The scope and dispatcher are whatever
 * objects those providers bind, since this class chooses neither.
 */
package net.quamera.shared.coroutines.deferred;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import net.quamera.shared.exceptions.api.ExceptionLogger;

public final class DeferredValueFactory_Factory implements Factory<DeferredValueFactory> {
  private final Provider<CoroutineScope> applicationScopeProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  private DeferredValueFactory_Factory(Provider<CoroutineScope> applicationScopeProvider,
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    this.applicationScopeProvider = applicationScopeProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
  }

  @Override
  public DeferredValueFactory get() {
    // The providers are resolved again on every call, so unscoped bindings may yield a different
    // scope, dispatcher or logger for each DeferredValueFactory.
    return newInstance(applicationScopeProvider.get(), dispatcherProvider.get(), exceptionLoggerProvider.get());
  }

  public static DeferredValueFactory_Factory create(
      Provider<CoroutineScope> applicationScopeProvider,
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    return new DeferredValueFactory_Factory(applicationScopeProvider, dispatcherProvider, exceptionLoggerProvider);
  }

  public static DeferredValueFactory newInstance(CoroutineScope applicationScope,
      CoroutineDispatcher dispatcher, ExceptionLogger exceptionLogger) {
    return new DeferredValueFactory(applicationScope, dispatcher, exceptionLogger);
  }
}
