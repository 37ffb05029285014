/*
 * Builds a MarketingInAppIterableSlotListener from the presenter, the Iterable client, the
 * dual-run gate and the in-app messages object. get() pulls each provider in that order and passes
 * the results to newInstance, which calls the listener's constructor. The factory holds only
 * providers, so every get() produces a new listener. Any sharing of the presenter or messages
 * between the listener and the close observer comes from how the graph binds those types.
 */
package net.quamera.shared.marketingcloud.iterable;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.shared.marketingcloud.api.MarketingInAppDualRunGate;
import net.quamera.shared.marketingcloud.api.MarketingInAppIterableClient;

public final class MarketingInAppIterableSlotListener_Factory implements Factory<MarketingInAppIterableSlotListener> {
  private final Provider<IterableMcInAppPresenter> presenterProvider;

  private final Provider<MarketingInAppIterableClient> iterableClientProvider;

  private final Provider<MarketingInAppDualRunGate> dualRunGateProvider;

  /**
   * Same dependency type the close observer's factory receives. Whether both get one instance
   * depends on the binding behind these providers.
   */
  private final Provider<IterableInAppMessages> messagesProvider;

  /**
   * Reachable only through create(). The providers are kept for later and are not called here.
   */
  private MarketingInAppIterableSlotListener_Factory(
      Provider<IterableMcInAppPresenter> presenterProvider,
      Provider<MarketingInAppIterableClient> iterableClientProvider,
      Provider<MarketingInAppDualRunGate> dualRunGateProvider,
      Provider<IterableInAppMessages> messagesProvider) {
    this.presenterProvider = presenterProvider;
    this.iterableClientProvider = iterableClientProvider;
    this.dualRunGateProvider = dualRunGateProvider;
    this.messagesProvider = messagesProvider;
  }

  @Override
  public MarketingInAppIterableSlotListener get() {
    // Presenter first, messages last; an exception from one provider prevents the later providers
    // from being called and no listener is returned.
    return newInstance(presenterProvider.get(), iterableClientProvider.get(), dualRunGateProvider.get(), messagesProvider.get());
  }

  public static MarketingInAppIterableSlotListener_Factory create(
      Provider<IterableMcInAppPresenter> presenterProvider,
      Provider<MarketingInAppIterableClient> iterableClientProvider,
      Provider<MarketingInAppDualRunGate> dualRunGateProvider,
      Provider<IterableInAppMessages> messagesProvider) {
    return new MarketingInAppIterableSlotListener_Factory(presenterProvider, iterableClientProvider, dualRunGateProvider, messagesProvider);
  }

  /**
   * Direct construction for callers holding all four dependencies; get() delegates here after
   * resolving providers.
   */
  public static MarketingInAppIterableSlotListener newInstance(IterableMcInAppPresenter presenter,
      MarketingInAppIterableClient iterableClient, MarketingInAppDualRunGate dualRunGate,
      IterableInAppMessages messages) {
    return new MarketingInAppIterableSlotListener(presenter, iterableClient, dualRunGate, messages);
  }
}
