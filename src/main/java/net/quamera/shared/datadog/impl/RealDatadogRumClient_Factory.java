/*
 * Builds RealDatadogRumClient instances for Dagger. The execution policy is fetched from its
 * Provider on each get(), and every call constructs a new client.
 */
package net.quamera.shared.datadog.impl;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.shared.datadog.api.DatadogExecutionPolicy;

public final class RealDatadogRumClient_Factory implements Factory<RealDatadogRumClient> {
  private final Provider<DatadogExecutionPolicy> executionPolicyProvider;

  private RealDatadogRumClient_Factory(
      Provider<DatadogExecutionPolicy> executionPolicyProvider) {
    this.executionPolicyProvider = executionPolicyProvider;
  }

  @Override
  public RealDatadogRumClient get() {
    return newInstance(executionPolicyProvider.get());
  }

  /**
   * Only stores the provider without calling it, so the policy is resolved when get() runs rather
   * than at create() time.
   */
  public static RealDatadogRumClient_Factory create(
      Provider<DatadogExecutionPolicy> executionPolicyProvider) {
    return new RealDatadogRumClient_Factory(executionPolicyProvider);
  }

  public static RealDatadogRumClient newInstance(DatadogExecutionPolicy executionPolicy) {
    return new RealDatadogRumClient(executionPolicy);
  }
}
