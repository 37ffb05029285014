/*
 * Holds the full class name that keys the KeyModule key-set entry, matching the BindsModule key.
 */
package net.quamera.customer.features.customforms.impl.ui.forms;

public final class CustomFormsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "net.quamera.customer.features.customforms.impl.ui.forms.CustomFormsViewModel";

  static CustomFormsViewModel keepFieldType;
}
