/*
 * Dagger factory for RealInTouchOnboardingNavigationMapLoader, which needs no dependencies; get()
 * makes a new loader on each call.
 */
package net.quamera.customer.features.intouchchat.impl.onboarding.navigation;

import dagger.internal.Factory;

public final class RealInTouchOnboardingNavigationMapLoader_Factory implements Factory<RealInTouchOnboardingNavigationMapLoader> {
  @Override
  public RealInTouchOnboardingNavigationMapLoader get() {
    return newInstance();
  }

  public static RealInTouchOnboardingNavigationMapLoader_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RealInTouchOnboardingNavigationMapLoader newInstance() {
    return new RealInTouchOnboardingNavigationMapLoader();
  }

  /**
   * The holder keeps one shared factory, built by JVM class initialization the first time create()
   * reads it.
   */
  private static final class InstanceHolder {
    static final RealInTouchOnboardingNavigationMapLoader_Factory INSTANCE = new RealInTouchOnboardingNavigationMapLoader_Factory();
  }
}
