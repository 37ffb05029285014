/*
 * Exposes KeyModule's constant true flag as a Dagger Factory of Boolean. create always returns one
 * shared instance, held in a nested holder class that the JVM initializes on first access. get and
 * provide both delegate to KeyModule.provide.
 */
package net.quamera.customer.features.businessdetails.impl.reviews.ui;

import dagger.internal.Factory;

public final class BusinessReviewsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BusinessReviewsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BusinessReviewsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final BusinessReviewsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BusinessReviewsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
