/*
 * Builds InTouchChannelsProcessor objects from four providers: entry data, the internal repository
 * and two analytics objects. create stores the providers. Each get call pulls one value from every
 * provider and passes them to newInstance, which calls the processor constructor directly.
 * newInstance can also be called with ready-made values, bypassing the providers entirely.
 */
package net.quamera.customer.features.intouchchat.impl.channels.ui;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.customer.features.intouchchat.api.channels.navigation.InTouchChannelsEntryDataObject;
import net.quamera.customer.features.intouchchat.impl.analytics.InTouchChannelsAnalytics;
import net.quamera.customer.features.intouchchat.impl.analytics.InTouchChannelsListMoreAnalytics;
import net.quamera.customer.features.intouchchat.impl.domain.InTouchInternalRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class InTouchChannelsProcessor_Factory implements Factory<InTouchChannelsProcessor> {
  private final Provider<InTouchChannelsEntryDataObject> entryDataProvider;

  private final Provider<InTouchInternalRepository> repositoryProvider;

  private final Provider<InTouchChannelsAnalytics> analyticsProvider;

  private final Provider<InTouchChannelsListMoreAnalytics> moreAnalyticsProvider;

  private InTouchChannelsProcessor_Factory(
      Provider<InTouchChannelsEntryDataObject> entryDataProvider,
      Provider<InTouchInternalRepository> repositoryProvider,
      Provider<InTouchChannelsAnalytics> analyticsProvider,
      Provider<InTouchChannelsListMoreAnalytics> moreAnalyticsProvider) {
    this.entryDataProvider = entryDataProvider;
    this.repositoryProvider = repositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.moreAnalyticsProvider = moreAnalyticsProvider;
  }

  @Override
  public InTouchChannelsProcessor get() {
    // Providers are queried in the constructor's parameter order. Each call builds a new
    // processor, so whether processors share a repository or analytics object depends on how those
    // providers are scoped.
    return newInstance(entryDataProvider.get(), repositoryProvider.get(), analyticsProvider.get(), moreAnalyticsProvider.get());
  }

  public static InTouchChannelsProcessor_Factory create(
      Provider<InTouchChannelsEntryDataObject> entryDataProvider,
      Provider<InTouchInternalRepository> repositoryProvider,
      Provider<InTouchChannelsAnalytics> analyticsProvider,
      Provider<InTouchChannelsListMoreAnalytics> moreAnalyticsProvider) {
    return new InTouchChannelsProcessor_Factory(entryDataProvider, repositoryProvider, analyticsProvider, moreAnalyticsProvider);
  }

  // The parameter order mirrors the processor constructor. Because the four types all differ, a
  // mismatch fails to compile instead of passing a value to the wrong parameter.
  public static InTouchChannelsProcessor newInstance(InTouchChannelsEntryDataObject entryData,
      InTouchInternalRepository repository, InTouchChannelsAnalytics analytics,
      InTouchChannelsListMoreAnalytics moreAnalytics) {
    return new InTouchChannelsProcessor(entryData, repository, analytics, moreAnalytics);
  }
}
