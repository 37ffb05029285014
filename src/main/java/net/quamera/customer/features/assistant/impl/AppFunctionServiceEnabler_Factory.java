/*
 * Builds AppFunctionServiceEnabler for Dagger from a single Context, resolving it on each get call
 * and constructing a new enabler every time.
 */
package net.quamera.customer.features.assistant.impl;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AppFunctionServiceEnabler_Factory implements Factory<AppFunctionServiceEnabler> {
  private final Provider<Context> contextProvider;

  private AppFunctionServiceEnabler_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppFunctionServiceEnabler get() {
    return newInstance(contextProvider.get());
  }

  public static AppFunctionServiceEnabler_Factory create(Provider<Context> contextProvider) {
    return new AppFunctionServiceEnabler_Factory(contextProvider);
  }

  /**
   * Lets callers that already hold a Context build the enabler without going through a provider.
   */
  public static AppFunctionServiceEnabler newInstance(Context context) {
    return new AppFunctionServiceEnabler(context);
  }
}
