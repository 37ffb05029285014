package net.quamera.customer.features.explore.impl.ui;

public final class ExploreViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Must equal ExploreViewModel's fully qualified name, the same as the binds key.
   */
  public static String lazyClassKeyName = "net.quamera.customer.features.explore.impl.ui.ExploreViewModel";

  // Typed reference to the key class.
  static ExploreViewModel keepFieldType;
}
