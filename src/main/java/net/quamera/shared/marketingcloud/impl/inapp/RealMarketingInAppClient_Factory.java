/*
 * Builds a RealMarketingInAppClient from a display coordinator, an iterable arbitration and a slot
 * replayer. create() only stores the three providers. get() resolves them in that order and
 * newInstance passes them straight to the constructor. No instance is cached here, so each get()
 * builds a new client.
 */
package net.quamera.shared.marketingcloud.impl.inapp;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RealMarketingInAppClient_Factory implements Factory<RealMarketingInAppClient> {
  private final Provider<InAppDisplayCoordinator> coordinatorProvider;

  private final Provider<InAppIterableArbitration> iterableArbitrationProvider;

  private final Provider<InAppSlotReplayer> replayerProvider;

  private RealMarketingInAppClient_Factory(Provider<InAppDisplayCoordinator> coordinatorProvider,
      Provider<InAppIterableArbitration> iterableArbitrationProvider,
      Provider<InAppSlotReplayer> replayerProvider) {
    this.coordinatorProvider = coordinatorProvider;
    this.iterableArbitrationProvider = iterableArbitrationProvider;
    this.replayerProvider = replayerProvider;
  }

  @Override
  public RealMarketingInAppClient get() {
    // The arbitration and replayer factories each resolve a coordinator of their own. The client
    // shares one coordinator with them only when that binding yields the same instance every time.
    return newInstance(coordinatorProvider.get(), iterableArbitrationProvider.get(), replayerProvider.get());
  }

  public static RealMarketingInAppClient_Factory create(
      Provider<InAppDisplayCoordinator> coordinatorProvider,
      Provider<InAppIterableArbitration> iterableArbitrationProvider,
      Provider<InAppSlotReplayer> replayerProvider) {
    return new RealMarketingInAppClient_Factory(coordinatorProvider, iterableArbitrationProvider, replayerProvider);
  }

  public static RealMarketingInAppClient newInstance(InAppDisplayCoordinator coordinator,
      InAppIterableArbitration iterableArbitration, InAppSlotReplayer replayer) {
    return new RealMarketingInAppClient(coordinator, iterableArbitration, replayer);
  }
}
