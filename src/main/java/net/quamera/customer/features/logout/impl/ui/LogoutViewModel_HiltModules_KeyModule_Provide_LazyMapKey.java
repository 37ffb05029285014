package net.quamera.customer.features.logout.impl.ui;

public final class LogoutViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static LogoutViewModel keepFieldType;

  /**
   * This must stay identical to the binds key name so both map entries resolve to LogoutViewModel.
   */
  public static String lazyClassKeyName = "net.quamera.customer.features.logout.impl.ui.LogoutViewModel";
}
