/*
 * Holds the full class name that keys the KeyModule key-set entry, the same key the BindsModule
 * entry uses.
 */
package net.quamera.customer.features.customforms.impl.ui.popup;

public final class CustomFormPopUpViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "net.quamera.customer.features.customforms.impl.ui.popup.CustomFormPopUpViewModel";

  static CustomFormPopUpViewModel keepFieldType;
}
