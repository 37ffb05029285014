/*
 * Holds the class-name string used as the lazy key for AboutViewModel's key-set entry.
 */
package net.quamera.customer.features.about.impl.ui;

public final class AboutViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static AboutViewModel keepFieldType = null;

  public static String lazyClassKeyName = "net.quamera.customer.features.about.impl.ui.AboutViewModel";
}
