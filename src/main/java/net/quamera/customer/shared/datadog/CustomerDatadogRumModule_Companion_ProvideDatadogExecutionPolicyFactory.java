/*
 * Supplies a DatadogExecutionPolicy by delegating to provideDatadogExecutionPolicy on
 * CustomerDatadogRumModule.Companion. The factory holds providers for the feature toggles and the
 * exception logger. get resolves both, in that order, and the static method forwards them to the
 * module and rejects a null result.
 */
package net.quamera.customer.shared.datadog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import net.quamera.shared.datadog.api.DatadogExecutionPolicy;
import net.quamera.shared.datadog.api.DatadogFeatureToggles;
import net.quamera.shared.exceptions.api.ExceptionLogger;

public final class CustomerDatadogRumModule_Companion_ProvideDatadogExecutionPolicyFactory implements Factory<DatadogExecutionPolicy> {
  private final Provider<DatadogFeatureToggles> togglesProvider;

  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  private CustomerDatadogRumModule_Companion_ProvideDatadogExecutionPolicyFactory(
      Provider<DatadogFeatureToggles> togglesProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    this.togglesProvider = togglesProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
  }

  @Override
  public DatadogExecutionPolicy get() {
    // Toggles are resolved before the logger because Java evaluates arguments left to right.
    // Neither value is cached between calls.
    return provideDatadogExecutionPolicy(togglesProvider.get(), exceptionLoggerProvider.get());
  }

  public static CustomerDatadogRumModule_Companion_ProvideDatadogExecutionPolicyFactory create(
      Provider<DatadogFeatureToggles> togglesProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    return new CustomerDatadogRumModule_Companion_ProvideDatadogExecutionPolicyFactory(togglesProvider, exceptionLoggerProvider);
  }

  public static DatadogExecutionPolicy provideDatadogExecutionPolicy(
      DatadogFeatureToggles toggles, ExceptionLogger exceptionLogger) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers of get never receive a null policy.
    return Preconditions.checkNotNullFromProvides(CustomerDatadogRumModule.Companion.provideDatadogExecutionPolicy(toggles, exceptionLogger));
  }
}
