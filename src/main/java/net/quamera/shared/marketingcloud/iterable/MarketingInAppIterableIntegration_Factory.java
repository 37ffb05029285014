/*
 * Assembles a MarketingInAppIterableIntegration from four collaborators: the presenter, the close
 * observer, the Iterable client and the dual-run gate. create() captures the providers, get()
 * resolves them in that order, and newInstance runs the constructor with the results. No instance
 * is kept, so each get() returns a new integration. Whether it shares its presenter or observer
 * with other objects depends on the providers, not on this class.
 */
package net.quamera.shared.marketingcloud.iterable;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.shared.marketingcloud.api.MarketingInAppDualRunGate;
import net.quamera.shared.marketingcloud.api.MarketingInAppIterableClient;

public final class MarketingInAppIterableIntegration_Factory implements Factory<MarketingInAppIterableIntegration> {
  private final Provider<IterableMcInAppPresenter> presenterProvider;

  /**
   * The integration takes the close observer directly, while the presenter receives its own from
   * its factory. The two are the same object only if the bound provider returns a shared one.
   */
  private final Provider<IterableMcInAppCloseObserver> closeObserverProvider;

  private final Provider<MarketingInAppIterableClient> iterableClientProvider;

  private final Provider<MarketingInAppDualRunGate> dualRunGateProvider;

  /**
   * Private constructor; instances come only from create(). The providers are stored, not invoked,
   * so building the factory triggers no construction of dependencies.
   */
  private MarketingInAppIterableIntegration_Factory(
      Provider<IterableMcInAppPresenter> presenterProvider,
      Provider<IterableMcInAppCloseObserver> closeObserverProvider,
      Provider<MarketingInAppIterableClient> iterableClientProvider,
      Provider<MarketingInAppDualRunGate> dualRunGateProvider) {
    this.presenterProvider = presenterProvider;
    this.closeObserverProvider = closeObserverProvider;
    this.iterableClientProvider = iterableClientProvider;
    this.dualRunGateProvider = dualRunGateProvider;
  }

  @Override
  public MarketingInAppIterableIntegration get() {
    // Arguments are evaluated left to right: presenter, then close observer, client and gate.
    // Resolving the presenter may itself resolve another observer through its own factory before
    // this line asks for one.
    return newInstance(presenterProvider.get(), closeObserverProvider.get(), iterableClientProvider.get(), dualRunGateProvider.get());
  }

  public static MarketingInAppIterableIntegration_Factory create(
      Provider<IterableMcInAppPresenter> presenterProvider,
      Provider<IterableMcInAppCloseObserver> closeObserverProvider,
      Provider<MarketingInAppIterableClient> iterableClientProvider,
      Provider<MarketingInAppDualRunGate> dualRunGateProvider) {
    return new MarketingInAppIterableIntegration_Factory(presenterProvider, closeObserverProvider, iterableClientProvider, dualRunGateProvider);
  }

  /**
   * Static construction path used by get(). It is also callable directly when all four
   * dependencies are already in hand.
   */
  public static MarketingInAppIterableIntegration newInstance(IterableMcInAppPresenter presenter,
      IterableMcInAppCloseObserver closeObserver, MarketingInAppIterableClient iterableClient,
      MarketingInAppDualRunGate dualRunGate) {
    return new MarketingInAppIterableIntegration(presenter, closeObserver, iterableClient, dualRunGate);
  }
}
