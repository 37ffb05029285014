/*
 * Holds the view model's fully qualified class name as the lazy class key for BindsModule.binds.
 * The keepFieldType field keeps that type referenced.
 */
package net.quamera.customer.features.customforms.impl.ui.signed;

public final class CustomFormSignedViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "net.quamera.customer.features.customforms.impl.ui.signed.CustomFormSignedViewModel";

  static CustomFormSignedViewModel keepFieldType;
}
