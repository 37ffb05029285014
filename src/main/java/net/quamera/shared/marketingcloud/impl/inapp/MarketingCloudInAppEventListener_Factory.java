/*
 * Builds a MarketingCloudInAppEventListener from three dependencies: the display coordinator, the
 * slot replayer and the consent gate. get() resolves each provider and hands the values to
 * newInstance. newInstance passes them to the constructor in the same positions.
 */
package net.quamera.shared.marketingcloud.impl.inapp;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.shared.marketingcloud.impl.consent.MarketingCloudConsentGate;

public final class MarketingCloudInAppEventListener_Factory implements Factory<MarketingCloudInAppEventListener> {
  private final Provider<InAppDisplayCoordinator> coordinatorProvider;

  private final Provider<InAppSlotReplayer> replayerProvider;

  private final Provider<MarketingCloudConsentGate> consentGateProvider;

  private MarketingCloudInAppEventListener_Factory(
      Provider<InAppDisplayCoordinator> coordinatorProvider,
      Provider<InAppSlotReplayer> replayerProvider,
      Provider<MarketingCloudConsentGate> consentGateProvider) {
    this.coordinatorProvider = coordinatorProvider;
    this.replayerProvider = replayerProvider;
    this.consentGateProvider = consentGateProvider;
  }

  @Override
  public MarketingCloudInAppEventListener get() {
    // Arguments are evaluated left to right, so an exception from the coordinator provider stops
    // the replayer and consent gate providers from being called.
    return newInstance(coordinatorProvider.get(), replayerProvider.get(), consentGateProvider.get());
  }

  public static MarketingCloudInAppEventListener_Factory create(
      Provider<InAppDisplayCoordinator> coordinatorProvider,
      Provider<InAppSlotReplayer> replayerProvider,
      Provider<MarketingCloudConsentGate> consentGateProvider) {
    return new MarketingCloudInAppEventListener_Factory(coordinatorProvider, replayerProvider, consentGateProvider);
  }

  public static MarketingCloudInAppEventListener newInstance(InAppDisplayCoordinator coordinator,
      InAppSlotReplayer replayer, MarketingCloudConsentGate consentGate) {
    return new MarketingCloudInAppEventListener(coordinator, replayer, consentGate);
  }
}
