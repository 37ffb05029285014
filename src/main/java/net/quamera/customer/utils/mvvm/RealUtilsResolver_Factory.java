/*
 * Builds a RealUtilsResolver from a ConsentNavigator, a BaseActivity and a BookingReportingHelper.
 * The create method stores the three providers without reading them. Each get reads them in field
 * order and passes the values to newInstance, which calls the constructor, so every call yields a
 * new resolver.
 */
package net.quamera.customer.utils.mvvm;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.customer.activities.base.BaseActivity;
import net.quamera.customer.booking.api.analytics.BookingReportingHelper;
import net.quamera.shared.analytics.api.consent.navigation.ConsentNavigator;

public final class RealUtilsResolver_Factory implements Factory<RealUtilsResolver> {
  private final Provider<ConsentNavigator> consentNavigatorProvider;

  /**
   * Read on every get, so each resolver holds the activity the provider returns at that moment,
   * not one captured when the factory was made.
   */
  private final Provider<BaseActivity> activityProvider;

  private final Provider<BookingReportingHelper> bookingReportingHelperProvider;

  private RealUtilsResolver_Factory(Provider<ConsentNavigator> consentNavigatorProvider,
      Provider<BaseActivity> activityProvider,
      Provider<BookingReportingHelper> bookingReportingHelperProvider) {
    this.consentNavigatorProvider = consentNavigatorProvider;
    this.activityProvider = activityProvider;
    this.bookingReportingHelperProvider = bookingReportingHelperProvider;
  }

  @Override
  public RealUtilsResolver get() {
    return newInstance(consentNavigatorProvider.get(), activityProvider.get(), bookingReportingHelperProvider.get());
  }

  public static RealUtilsResolver_Factory create(
      Provider<ConsentNavigator> consentNavigatorProvider,
      Provider<BaseActivity> activityProvider,
      Provider<BookingReportingHelper> bookingReportingHelperProvider) {
    return new RealUtilsResolver_Factory(consentNavigatorProvider, activityProvider, bookingReportingHelperProvider);
  }

  /**
   * This argument order fixes the order used by get, so the provider fields, create and this
   * signature must change together when a dependency is added.
   */
  public static RealUtilsResolver newInstance(ConsentNavigator consentNavigator,
      BaseActivity activity, BookingReportingHelper bookingReportingHelper) {
    return new RealUtilsResolver(consentNavigator, activity, bookingReportingHelper);
  }
}
