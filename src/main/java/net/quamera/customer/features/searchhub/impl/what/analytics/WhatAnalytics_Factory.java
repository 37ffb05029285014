/*
 * Dagger factory that builds WhatAnalytics: each get() pulls a SearchQueryAnalytics from the
 * injected provider and passes it to the constructor through newInstance.
 */
package net.quamera.customer.features.searchhub.impl.what.analytics;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.customer.features.searchhub.api.search.analytics.SearchQueryAnalytics;

public final class WhatAnalytics_Factory implements Factory<WhatAnalytics> {
  private final Provider<SearchQueryAnalytics> searchQueryAnalyticsProvider;

  private WhatAnalytics_Factory(Provider<SearchQueryAnalytics> searchQueryAnalyticsProvider) {
    this.searchQueryAnalyticsProvider = searchQueryAnalyticsProvider;
  }

  @Override
  public WhatAnalytics get() {
    // The provider is read on every call, so whether instances are shared depends on how
    // SearchQueryAnalytics is bound, not on this factory.
    return newInstance(searchQueryAnalyticsProvider.get());
  }

  public static WhatAnalytics_Factory create(Provider<SearchQueryAnalytics> searchQueryAnalyticsProvider) {
    return new WhatAnalytics_Factory(searchQueryAnalyticsProvider);
  }

  /**
   * Lets callers construct WhatAnalytics directly from a ready dependency, with no provider
   * lookup.
   */
  public static WhatAnalytics newInstance(SearchQueryAnalytics searchQueryAnalytics) {
    return new WhatAnalytics(searchQueryAnalytics);
  }
}
