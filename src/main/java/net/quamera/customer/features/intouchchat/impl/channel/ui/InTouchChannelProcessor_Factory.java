/*
 * Assembles InTouchChannelProcessor from the channel entry data, the internal repository and four
 * analytics helpers covering the channel screen, its more menu, and blocking and unblocking users.
 * create() only records the six providers, and nothing is resolved until get() is called. Each
 * get() asks every provider once and passes the results to newInstance, which calls the
 * constructor with the same argument order.
 */
package net.quamera.customer.features.intouchchat.impl.channel.ui;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.customer.features.intouchchat.api.channel.navigation.InTouchChannelEntryDataObject;
import net.quamera.customer.features.intouchchat.impl.analytics.InTouchBlockUserAnalytics;
import net.quamera.customer.features.intouchchat.impl.analytics.InTouchChannelAnalytics;
import net.quamera.customer.features.intouchchat.impl.analytics.InTouchChannelMoreAnalytics;
import net.quamera.customer.features.intouchchat.impl.analytics.InTouchUnblockUserAnalytics;
import net.quamera.customer.features.intouchchat.impl.domain.InTouchInternalRepository;

public final class InTouchChannelProcessor_Factory implements Factory<InTouchChannelProcessor> {
  /**
   * The six provider fields are final and set only in the private constructor, so a factory's
   * sources cannot change after create().
   */
  private final Provider<InTouchChannelEntryDataObject> entryDataProvider;

  private final Provider<InTouchInternalRepository> repositoryProvider;

  private final Provider<InTouchChannelAnalytics> analyticsProvider;

  private final Provider<InTouchChannelMoreAnalytics> moreAnalyticsProvider;

  private final Provider<InTouchBlockUserAnalytics> blockUserAnalyticsProvider;

  private final Provider<InTouchUnblockUserAnalytics> unblockUserAnalyticsProvider;

  private InTouchChannelProcessor_Factory(Provider<InTouchChannelEntryDataObject> entryDataProvider,
      Provider<InTouchInternalRepository> repositoryProvider,
      Provider<InTouchChannelAnalytics> analyticsProvider,
      Provider<InTouchChannelMoreAnalytics> moreAnalyticsProvider,
      Provider<InTouchBlockUserAnalytics> blockUserAnalyticsProvider,
      Provider<InTouchUnblockUserAnalytics> unblockUserAnalyticsProvider) {
    this.entryDataProvider = entryDataProvider;
    this.repositoryProvider = repositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.moreAnalyticsProvider = moreAnalyticsProvider;
    this.blockUserAnalyticsProvider = blockUserAnalyticsProvider;
    this.unblockUserAnalyticsProvider = unblockUserAnalyticsProvider;
  }

  @Override
  public InTouchChannelProcessor get() {
    // All six providers are called in declaration order on every get(); if any one throws,
    // construction stops before a processor exists.
    return newInstance(entryDataProvider.get(), repositoryProvider.get(), analyticsProvider.get(), moreAnalyticsProvider.get(), blockUserAnalyticsProvider.get(), unblockUserAnalyticsProvider.get());
  }

  /**
   * Returns a new factory on each call, unlike the dependency-free factories in this package that
   * share one instance.
   */
  public static InTouchChannelProcessor_Factory create(
      Provider<InTouchChannelEntryDataObject> entryDataProvider,
      Provider<InTouchInternalRepository> repositoryProvider,
      Provider<InTouchChannelAnalytics> analyticsProvider,
      Provider<InTouchChannelMoreAnalytics> moreAnalyticsProvider,
      Provider<InTouchBlockUserAnalytics> blockUserAnalyticsProvider,
      Provider<InTouchUnblockUserAnalytics> unblockUserAnalyticsProvider) {
    return new InTouchChannelProcessor_Factory(entryDataProvider, repositoryProvider, analyticsProvider, moreAnalyticsProvider, blockUserAnalyticsProvider, unblockUserAnalyticsProvider);
  }

  /**
   * Static entry point used by get(); callers that already hold resolved dependencies can also use
   * it to build a processor without providers.
   */
  public static InTouchChannelProcessor newInstance(InTouchChannelEntryDataObject entryData,
      InTouchInternalRepository repository, InTouchChannelAnalytics analytics,
      InTouchChannelMoreAnalytics moreAnalytics, InTouchBlockUserAnalytics blockUserAnalytics,
      InTouchUnblockUserAnalytics unblockUserAnalytics) {
    return new InTouchChannelProcessor(entryData, repository, analytics, moreAnalytics, blockUserAnalytics, unblockUserAnalytics);
  }
}
