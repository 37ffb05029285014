/*
 * Exposes KeyModule.provide() as a Dagger Factory of Boolean; get() boxes the constant true, and
 * one shared instance serves all create() calls.
 */
package net.quamera.customer.features.userreviews.impl.ui;

import dagger.internal.Factory;

public final class UserReviewsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static UserReviewsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return UserReviewsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder class defers creating the shared factory until create() first runs.
   */
  private static final class InstanceHolder {
    static final UserReviewsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UserReviewsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
