/*
 * Builds an IterableMcInAppCloseObserver from three providers. get() asks the Iterable client,
 * dual-run gate and messages providers, in that order, and passes the results to newInstance,
 * which calls the constructor. The factory keeps only the providers and no built object, so every
 * get() yields a new observer. Whether the observer's dependencies are shared with other objects
 * depends on the providers handed to create().
 */
package net.quamera.shared.marketingcloud.iterable;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.shared.marketingcloud.api.MarketingInAppDualRunGate;
import net.quamera.shared.marketingcloud.api.MarketingInAppIterableClient;

public final class IterableMcInAppCloseObserver_Factory implements Factory<IterableMcInAppCloseObserver> {
  private final Provider<MarketingInAppIterableClient> iterableClientProvider;

  private final Provider<MarketingInAppDualRunGate> dualRunGateProvider;

  private final Provider<IterableInAppMessages> messagesProvider;

  /**
   * Private, so create() is the only way to get a factory. The providers are stored as given and
   * are not called until get().
   */
  private IterableMcInAppCloseObserver_Factory(
      Provider<MarketingInAppIterableClient> iterableClientProvider,
      Provider<MarketingInAppDualRunGate> dualRunGateProvider,
      Provider<IterableInAppMessages> messagesProvider) {
    this.iterableClientProvider = iterableClientProvider;
    this.dualRunGateProvider = dualRunGateProvider;
    this.messagesProvider = messagesProvider;
  }

  @Override
  public IterableMcInAppCloseObserver get() {
    // Java evaluates arguments left to right, so the providers run in parameter order, and an
    // exception from any of them stops construction before the observer exists.
    return newInstance(iterableClientProvider.get(), dualRunGateProvider.get(), messagesProvider.get());
  }

  public static IterableMcInAppCloseObserver_Factory create(
      Provider<MarketingInAppIterableClient> iterableClientProvider,
      Provider<MarketingInAppDualRunGate> dualRunGateProvider,
      Provider<IterableInAppMessages> messagesProvider) {
    return new IterableMcInAppCloseObserver_Factory(iterableClientProvider, dualRunGateProvider, messagesProvider);
  }

  /**
   * Static path that skips the providers, for callers that already hold all three dependencies.
   */
  public static IterableMcInAppCloseObserver newInstance(MarketingInAppIterableClient iterableClient,
      MarketingInAppDualRunGate dualRunGate, IterableInAppMessages messages) {
    return new IterableMcInAppCloseObserver(iterableClient, dualRunGate, messages);
  }
}
