package net.quamera.customer.features.customforms.impl.ui.signing;

public final class CustomFormSigningViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // Typed reference to the class named by lazyClassKeyName.
  static CustomFormSigningViewModel keepFieldType;

  /**
   * Must stay equal to the fully qualified name of CustomFormSigningViewModel, or the lazy key
   * will not match.
   */
  public static String lazyClassKeyName = "net.quamera.customer.features.customforms.impl.ui.signing.CustomFormSigningViewModel";
}
