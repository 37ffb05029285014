/*
 * Dagger factory for the KeyModule boolean. It delegates to KeyModule.provide() and shares one
 * instance through a lazily initialized holder.
 */
package net.quamera.customer.features.intouchchat.impl.onboarding.ui;

import dagger.internal.Factory;

public final class InTouchOnboardingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxes the primitive result to satisfy Factory<Boolean>.
    return provide();
  }

  public static InTouchOnboardingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return InTouchOnboardingViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final InTouchOnboardingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new InTouchOnboardingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
