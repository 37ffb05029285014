/*
 * Supplies Dagger with a CoroutineScope from ScopeModule.provideApplicationScope. get() pulls an
 * ExceptionLogger from its provider and passes it to that module method, and the result is
 * null-checked.
 */
package net.quamera.shared.coroutines.scope;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

import net.quamera.shared.exceptions.api.ExceptionLogger;

public final class ScopeModule_ProvideApplicationScopeFactory implements Factory<CoroutineScope> {
  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  private ScopeModule_ProvideApplicationScopeFactory(
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    this.exceptionLoggerProvider = exceptionLoggerProvider;
  }

  @Override
  public CoroutineScope get() {
    // Each call resolves the logger again and asks the module for a scope, because this factory
    // caches nothing.
    return provideApplicationScope(exceptionLoggerProvider.get());
  }

  public static ScopeModule_ProvideApplicationScopeFactory create(
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    return new ScopeModule_ProvideApplicationScopeFactory(exceptionLoggerProvider);
  }

  public static CoroutineScope provideApplicationScope(ExceptionLogger exceptionLogger) {
    // Throws NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(ScopeModule.INSTANCE.provideApplicationScope(exceptionLogger));
  }
}
