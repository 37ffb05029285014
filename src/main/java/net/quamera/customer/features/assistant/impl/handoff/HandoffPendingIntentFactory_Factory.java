/*
 * Dagger factory that builds a HandoffPendingIntentFactory from a Context and a HandoffScheme.
 * create only stores the two providers. Each get call asks both providers again and passes the
 * results to newInstance, which calls the constructor directly, so this factory caches no
 * instance.
 */
package net.quamera.customer.features.assistant.impl.handoff;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class HandoffPendingIntentFactory_Factory implements Factory<HandoffPendingIntentFactory> {
  private final Provider<Context> contextProvider;

  private final Provider<HandoffScheme> handoffSchemeProvider;

  private HandoffPendingIntentFactory_Factory(Provider<Context> contextProvider,
      Provider<HandoffScheme> handoffSchemeProvider) {
    this.contextProvider = contextProvider;
    this.handoffSchemeProvider = handoffSchemeProvider;
  }

  @Override
  public HandoffPendingIntentFactory get() {
    // The Context is requested before the scheme; whether either value is shared is decided by the
    // provider passed to create.
    return newInstance(contextProvider.get(), handoffSchemeProvider.get());
  }

  public static HandoffPendingIntentFactory_Factory create(Provider<Context> contextProvider,
      Provider<HandoffScheme> handoffSchemeProvider) {
    return new HandoffPendingIntentFactory_Factory(contextProvider, handoffSchemeProvider);
  }

  public static HandoffPendingIntentFactory newInstance(Context context,
      HandoffScheme handoffScheme) {
    return new HandoffPendingIntentFactory(context, handoffScheme);
  }
}
