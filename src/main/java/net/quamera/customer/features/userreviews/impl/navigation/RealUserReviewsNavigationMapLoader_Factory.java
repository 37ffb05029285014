/*
 * Supplies RealUserReviewsNavigationMapLoader objects to Dagger; the loader needs no dependencies,
 * so get() simply constructs a new one on each call.
 */
package net.quamera.customer.features.userreviews.impl.navigation;

import dagger.internal.Factory;

public final class RealUserReviewsNavigationMapLoader_Factory implements Factory<RealUserReviewsNavigationMapLoader> {
  @Override
  public RealUserReviewsNavigationMapLoader get() {
    return newInstance();
  }

  public static RealUserReviewsNavigationMapLoader_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RealUserReviewsNavigationMapLoader newInstance() {
    return new RealUserReviewsNavigationMapLoader();
  }

  /**
   * Class initialization creates INSTANCE once, lazily and thread-safely, on the first create()
   * call.
   */
  private static final class InstanceHolder {
    static final RealUserReviewsNavigationMapLoader_Factory INSTANCE = new RealUserReviewsNavigationMapLoader_Factory();
  }
}
