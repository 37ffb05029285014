/*
 * Holds the class-name string used as the lazy map key for AboutViewModel's binding.
 */
package net.quamera.customer.features.about.impl.ui;

public final class AboutViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static AboutViewModel keepFieldType = null;

  public static String lazyClassKeyName = "net.quamera.customer.features.about.impl.ui.AboutViewModel";
}
