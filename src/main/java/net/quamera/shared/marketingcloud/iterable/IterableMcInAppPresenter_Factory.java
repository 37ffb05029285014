/*
 * Builds an IterableMcInAppPresenter from the Iterable client, a close observer and a
 * CoroutineScope. get() resolves the three providers and hands their results to newInstance, so
 * each call constructs a new presenter. Nothing is cached here, so a presenter also gets a new
 * close observer whenever the observer provider makes one per call.
 */
package net.quamera.shared.marketingcloud.iterable;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

import net.quamera.shared.marketingcloud.api.MarketingInAppIterableClient;

public final class IterableMcInAppPresenter_Factory implements Factory<IterableMcInAppPresenter> {
  private final Provider<MarketingInAppIterableClient> iterableClientProvider;

  private final Provider<IterableMcInAppCloseObserver> closeObserverProvider;

  /**
   * Whatever CoroutineScope the graph supplies is passed straight to the presenter. This factory
   * neither creates nor cancels it.
   */
  private final Provider<CoroutineScope> applicationScopeProvider;

  private IterableMcInAppPresenter_Factory(
      Provider<MarketingInAppIterableClient> iterableClientProvider,
      Provider<IterableMcInAppCloseObserver> closeObserverProvider,
      Provider<CoroutineScope> applicationScopeProvider) {
    this.iterableClientProvider = iterableClientProvider;
    this.closeObserverProvider = closeObserverProvider;
    this.applicationScopeProvider = applicationScopeProvider;
  }

  @Override
  public IterableMcInAppPresenter get() {
    // The client provider is asked first and the scope provider last. A failure in an earlier
    // provider means the later ones are never called.
    return newInstance(iterableClientProvider.get(), closeObserverProvider.get(), applicationScopeProvider.get());
  }

  public static IterableMcInAppPresenter_Factory create(
      Provider<MarketingInAppIterableClient> iterableClientProvider,
      Provider<IterableMcInAppCloseObserver> closeObserverProvider,
      Provider<CoroutineScope> applicationScopeProvider) {
    return new IterableMcInAppPresenter_Factory(iterableClientProvider, closeObserverProvider, applicationScopeProvider);
  }

  /**
   * Lets a caller that already has the three collaborators build a presenter without going through
   * providers.
   */
  public static IterableMcInAppPresenter newInstance(MarketingInAppIterableClient iterableClient,
      IterableMcInAppCloseObserver closeObserver, CoroutineScope applicationScope) {
    return new IterableMcInAppPresenter(iterableClient, closeObserver, applicationScope);
  }
}
