/*
 * Supplies BusinessReviewsNavigationMapLoader instances, none of which need dependencies. create
 * always hands back one shared factory, and each get call builds a fresh loader through
 * newInstance.
 */
package net.quamera.customer.features.businessdetails.impl.navigation;

import dagger.internal.Factory;

public final class BusinessReviewsNavigationMapLoader_Factory implements Factory<BusinessReviewsNavigationMapLoader> {
  @Override
  public BusinessReviewsNavigationMapLoader get() {
    return newInstance();
  }

  public static BusinessReviewsNavigationMapLoader_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BusinessReviewsNavigationMapLoader newInstance() {
    return new BusinessReviewsNavigationMapLoader();
  }

  /**
   * The holder class postpones building the single factory until create first reads INSTANCE. JVM
   * class initialization runs that build once, even under concurrent calls.
   */
  private static final class InstanceHolder {
    static final BusinessReviewsNavigationMapLoader_Factory INSTANCE = new BusinessReviewsNavigationMapLoader_Factory();
  }
}
