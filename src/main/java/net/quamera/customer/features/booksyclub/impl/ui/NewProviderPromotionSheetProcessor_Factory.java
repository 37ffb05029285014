/*
 * Supplies the new-provider promotion sheet processor from its analytics dependency. The provider
 * is stored by create(), resolved on every get(), and passed to newInstance(), which runs the
 * constructor.
 */
package net.quamera.customer.features.booksyclub.impl.ui;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.customer.features.booksyclub.api.analytics.QuameraClubNewProviderPromotionAnalytics;

public final class NewProviderPromotionSheetProcessor_Factory implements Factory<NewProviderPromotionSheetProcessor> {
  private final Provider<QuameraClubNewProviderPromotionAnalytics> analyticsProvider;

  private NewProviderPromotionSheetProcessor_Factory(
      Provider<QuameraClubNewProviderPromotionAnalytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public NewProviderPromotionSheetProcessor get() {
    // Each processor receives whatever the analytics provider returns at that moment. Nothing is
    // memoized here.
    return newInstance(analyticsProvider.get());
  }

  public static NewProviderPromotionSheetProcessor_Factory create(
      Provider<QuameraClubNewProviderPromotionAnalytics> analyticsProvider) {
    return new NewProviderPromotionSheetProcessor_Factory(analyticsProvider);
  }

  /**
   * Builds a processor from an analytics object that is already resolved, bypassing the provider.
   */
  public static NewProviderPromotionSheetProcessor newInstance(
      QuameraClubNewProviderPromotionAnalytics analytics) {
    return new NewProviderPromotionSheetProcessor(analytics);
  }
}
