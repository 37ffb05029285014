/*
 * Supplies the how-it-works sheet processor, whose only dependency is an analytics object.
 * create() stores the analytics provider, and get() resolves it and builds a new processor through
 * newInstance().
 */
package net.quamera.customer.features.booksyclub.impl.ui;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.customer.features.booksyclub.impl.analytics.QuameraClubHowItWorksSheetAnalytics;

public final class HowItWorksSheetProcessor_Factory implements Factory<HowItWorksSheetProcessor> {
  private final Provider<QuameraClubHowItWorksSheetAnalytics> analyticsProvider;

  private HowItWorksSheetProcessor_Factory(
      Provider<QuameraClubHowItWorksSheetAnalytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public HowItWorksSheetProcessor get() {
    // Analytics is requested once per processor, so the provider's scope decides whether
    // processors share it.
    return newInstance(analyticsProvider.get());
  }

  public static HowItWorksSheetProcessor_Factory create(
      Provider<QuameraClubHowItWorksSheetAnalytics> analyticsProvider) {
    return new HowItWorksSheetProcessor_Factory(analyticsProvider);
  }

  /**
   * Constructs a processor from an analytics object that is already resolved.
   */
  public static HowItWorksSheetProcessor newInstance(
      QuameraClubHowItWorksSheetAnalytics analytics) {
    return new HowItWorksSheetProcessor(analytics);
  }
}
