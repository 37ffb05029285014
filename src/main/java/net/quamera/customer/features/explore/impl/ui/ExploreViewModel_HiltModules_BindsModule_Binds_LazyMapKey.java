package net.quamera.customer.features.explore.impl.ui;

public final class ExploreViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Must equal ExploreViewModel's fully qualified name. Moving or renaming the class without
   * updating it breaks the key.
   */
  public static String lazyClassKeyName = "net.quamera.customer.features.explore.impl.ui.ExploreViewModel";

  // Typed reference to the key class.
  static ExploreViewModel keepFieldType;
}
