/*
 * Holds the fully qualified view model class name that serves as the lazy map key for the
 * KeyModule entry. The map is keyed by this name instead of a loaded Class.
 */
package net.quamera.customer.features.intouchchat.impl.onboarding.ui;

public final class InTouchOnboardingViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static InTouchOnboardingViewModel keepFieldType;

  public static String lazyClassKeyName = "net.quamera.customer.features.intouchchat.impl.onboarding.ui.InTouchOnboardingViewModel";
}
