/*
 * Supplies RealStartDatadogRumUseCase to Dagger from three providers: an Android Context, feature
 * toggles and an execution policy. create() only stores the providers. get() resolves all three at
 * call time and passes them to newInstance(), which calls the constructor, so each get() yields a
 * new use case.
 */
package net.quamera.shared.datadog.impl;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.shared.datadog.api.DatadogExecutionPolicy;
import net.quamera.shared.datadog.api.DatadogFeatureToggles;

public final class RealStartDatadogRumUseCase_Factory implements Factory<RealStartDatadogRumUseCase> {
  private final Provider<Context> contextProvider;

  private final Provider<DatadogFeatureToggles> togglesProvider;

  private final Provider<DatadogExecutionPolicy> executionPolicyProvider;

  /**
   * Private, so instances come only from create().
   */
  private RealStartDatadogRumUseCase_Factory(Provider<Context> contextProvider,
      Provider<DatadogFeatureToggles> togglesProvider,
      Provider<DatadogExecutionPolicy> executionPolicyProvider) {
    this.contextProvider = contextProvider;
    this.togglesProvider = togglesProvider;
    this.executionPolicyProvider = executionPolicyProvider;
  }

  @Override
  public RealStartDatadogRumUseCase get() {
    // Arguments follow newInstance() and constructor order: context, toggles, policy. Java
    // evaluates them left to right, so the context provider is queried first.
    return newInstance(contextProvider.get(), togglesProvider.get(), executionPolicyProvider.get());
  }

  public static RealStartDatadogRumUseCase_Factory create(Provider<Context> contextProvider,
      Provider<DatadogFeatureToggles> togglesProvider,
      Provider<DatadogExecutionPolicy> executionPolicyProvider) {
    return new RealStartDatadogRumUseCase_Factory(contextProvider, togglesProvider, executionPolicyProvider);
  }

  public static RealStartDatadogRumUseCase newInstance(Context context,
      DatadogFeatureToggles togglesProvider, DatadogExecutionPolicy executionPolicy) {
    return new RealStartDatadogRumUseCase(context, togglesProvider, executionPolicy);
  }
}
