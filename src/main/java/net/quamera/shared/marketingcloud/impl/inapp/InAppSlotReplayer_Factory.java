/*
 * Builds an InAppSlotReplayer from a coordinator that is resolved at once and a
 * MarketingInAppSlotListener wrapped as a Lazy. The coordinator is fetched inside get(). The
 * listener provider is not called until the replayer first asks its Lazy for the value.
 */
package net.quamera.shared.marketingcloud.impl.inapp;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.shared.marketingcloud.api.MarketingInAppSlotListener;

public final class InAppSlotReplayer_Factory implements Factory<InAppSlotReplayer> {
  private final Provider<InAppDisplayCoordinator> coordinatorProvider;

  private final Provider<MarketingInAppSlotListener> slotListenerProvider;

  private InAppSlotReplayer_Factory(Provider<InAppDisplayCoordinator> coordinatorProvider,
      Provider<MarketingInAppSlotListener> slotListenerProvider) {
    this.coordinatorProvider = coordinatorProvider;
    this.slotListenerProvider = slotListenerProvider;
  }

  @Override
  public InAppSlotReplayer get() {
    // DoubleCheck.lazy calls the listener provider at most once and caches the value, even across
    // threads. A new Lazy is made on each get(), so each replayer has its own cache.
    return newInstance(coordinatorProvider.get(), DoubleCheck.lazy(slotListenerProvider));
  }

  public static InAppSlotReplayer_Factory create(
      Provider<InAppDisplayCoordinator> coordinatorProvider,
      Provider<MarketingInAppSlotListener> slotListenerProvider) {
    return new InAppSlotReplayer_Factory(coordinatorProvider, slotListenerProvider);
  }

  public static InAppSlotReplayer newInstance(InAppDisplayCoordinator coordinator,
      Lazy<MarketingInAppSlotListener> slotListener) {
    return new InAppSlotReplayer(coordinator, slotListener);
  }
}
