/*
 * Holds the view model's class name as the lazy class key for KeyModule.provide. The keepFieldType
 * field keeps that type referenced.
 */
package net.quamera.customer.features.customforms.impl.ui.sign;

public final class CustomFormSignViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "net.quamera.customer.features.customforms.impl.ui.sign.CustomFormSignViewModel";

  static CustomFormSignViewModel keepFieldType;
}
