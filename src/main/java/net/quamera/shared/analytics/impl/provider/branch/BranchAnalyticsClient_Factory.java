/*
 * Produces BranchAnalyticsClient objects for Dagger. The Context is taken from the stored provider
 * at get time and passed through newInstance to the constructor.
 */
package net.quamera.shared.analytics.impl.provider.branch;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BranchAnalyticsClient_Factory implements Factory<BranchAnalyticsClient> {
  private final Provider<Context> contextProvider;

  private BranchAnalyticsClient_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BranchAnalyticsClient get() {
    // Creates a new client on each call, with the Context fetched again from the provider every
    // time.
    return newInstance(contextProvider.get());
  }

  public static BranchAnalyticsClient_Factory create(Provider<Context> contextProvider) {
    return new BranchAnalyticsClient_Factory(contextProvider);
  }

  public static BranchAnalyticsClient newInstance(Context context) {
    return new BranchAnalyticsClient(context);
  }
}
