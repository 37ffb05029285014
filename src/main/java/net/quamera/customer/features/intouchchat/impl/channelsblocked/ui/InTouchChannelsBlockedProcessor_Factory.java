/*
 * Builds InTouchChannelsBlockedProcessor for Dagger from three dependencies: the screen's entry
 * data, the internal InTouch repository and the channels-blocked analytics. create stores one
 * provider per dependency. get() resolves all three on every call and hands them to newInstance,
 * so each call yields a new processor. Whether those dependencies are shared between processors
 * depends on the scope of their own bindings.
 */
package net.quamera.customer.features.intouchchat.impl.channelsblocked.ui;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.customer.features.intouchchat.impl.analytics.InTouchChannelsBlockedAnalytics;
import net.quamera.customer.features.intouchchat.impl.channelsblocked.navigation.InTouchChannelsBlockedEntryDataObject;
import net.quamera.customer.features.intouchchat.impl.domain.InTouchInternalRepository;

public final class InTouchChannelsBlockedProcessor_Factory implements Factory<InTouchChannelsBlockedProcessor> {
  private final Provider<InTouchChannelsBlockedEntryDataObject> entryDataProvider;

  private final Provider<InTouchInternalRepository> repositoryProvider;

  private final Provider<InTouchChannelsBlockedAnalytics> analyticsProvider;

  private InTouchChannelsBlockedProcessor_Factory(
      Provider<InTouchChannelsBlockedEntryDataObject> entryDataProvider,
      Provider<InTouchInternalRepository> repositoryProvider,
      Provider<InTouchChannelsBlockedAnalytics> analyticsProvider) {
    this.entryDataProvider = entryDataProvider;
    this.repositoryProvider = repositoryProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public InTouchChannelsBlockedProcessor get() {
    // Providers are resolved in constructor argument order: entry data, then repository, then
    // analytics.
    return newInstance(entryDataProvider.get(), repositoryProvider.get(), analyticsProvider.get());
  }

  public static InTouchChannelsBlockedProcessor_Factory create(
      Provider<InTouchChannelsBlockedEntryDataObject> entryDataProvider,
      Provider<InTouchInternalRepository> repositoryProvider,
      Provider<InTouchChannelsBlockedAnalytics> analyticsProvider) {
    return new InTouchChannelsBlockedProcessor_Factory(entryDataProvider, repositoryProvider, analyticsProvider);
  }

  /**
   * Takes ready-made instances and skips the providers, for callers that already hold the
   * dependencies.
   */
  public static InTouchChannelsBlockedProcessor newInstance(
      InTouchChannelsBlockedEntryDataObject entryData, InTouchInternalRepository repository,
      InTouchChannelsBlockedAnalytics analytics) {
    return new InTouchChannelsBlockedProcessor(entryData, repository, analytics);
  }
}
