/*
 * Dagger factory that assembles RealQuameraClubAnalytics from four parts: activation, dashboard,
 * overlay and banner analytics, each drawn from its own provider. create() only stores the four
 * providers, so nothing is built until get() is called, which resolves every provider and hands
 * the parts to newInstance.
 */
package net.quamera.customer.features.booksyclub.impl.analytics;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RealQuameraClubAnalytics_Factory implements Factory<RealQuameraClubAnalytics> {
  /**
   * The factory holds providers rather than resolved parts, so each get() may receive new or
   * shared parts depending on how each part type is bound.
   */
  private final Provider<RealQuameraClubActivationAnalytics> activationProvider;

  private final Provider<RealQuameraClubDashboardAnalytics> dashboardProvider;

  private final Provider<RealQuameraClubOverlayAnalytics> overlayProvider;

  private final Provider<RealQuameraClubBannerAnalytics> bannerProvider;

  private RealQuameraClubAnalytics_Factory(
      Provider<RealQuameraClubActivationAnalytics> activationProvider,
      Provider<RealQuameraClubDashboardAnalytics> dashboardProvider,
      Provider<RealQuameraClubOverlayAnalytics> overlayProvider,
      Provider<RealQuameraClubBannerAnalytics> bannerProvider) {
    this.activationProvider = activationProvider;
    this.dashboardProvider = dashboardProvider;
    this.overlayProvider = overlayProvider;
    this.bannerProvider = bannerProvider;
  }

  @Override
  public RealQuameraClubAnalytics get() {
    // Java evaluates these arguments left to right, so the activation part is resolved first and
    // the banner part last, and each call yields a new RealQuameraClubAnalytics.
    return newInstance(activationProvider.get(), dashboardProvider.get(), overlayProvider.get(), bannerProvider.get());
  }

  public static RealQuameraClubAnalytics_Factory create(
      Provider<RealQuameraClubActivationAnalytics> activationProvider,
      Provider<RealQuameraClubDashboardAnalytics> dashboardProvider,
      Provider<RealQuameraClubOverlayAnalytics> overlayProvider,
      Provider<RealQuameraClubBannerAnalytics> bannerProvider) {
    // The factory's constructor is private, so this is the only way to obtain one, and the
    // providers keep the same order as the fields.
    return new RealQuameraClubAnalytics_Factory(activationProvider, dashboardProvider, overlayProvider, bannerProvider);
  }

  /**
   * Parameters follow the RealQuameraClubAnalytics constructor order, and since the four types
   * differ, a swapped argument fails to compile.
   */
  public static RealQuameraClubAnalytics newInstance(RealQuameraClubActivationAnalytics activation,
      RealQuameraClubDashboardAnalytics dashboard, RealQuameraClubOverlayAnalytics overlay,
      RealQuameraClubBannerAnalytics banner) {
    return new RealQuameraClubAnalytics(activation, dashboard, overlay, banner);
  }
}
