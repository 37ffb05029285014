package net.quamera.customer.features.logout.impl.ui;

public final class LogoutViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static LogoutViewModel keepFieldType;

  /**
   * This must equal LogoutViewModel's fully qualified name. Renaming or moving that class without
   * updating it breaks the key lookup.
   */
  public static String lazyClassKeyName = "net.quamera.customer.features.logout.impl.ui.LogoutViewModel";
}
