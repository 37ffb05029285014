package net.quamera.customer.features.searchhub.impl.hub.ui;

/**
 * Holds the class key name of the lazy map binding and keeps the view model type referenced.
 */
public final class SearchHubViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Must equal the view model's fully qualified class name, or the lazy map key will not match.
   */
  public static String lazyClassKeyName = "net.quamera.customer.features.searchhub.impl.hub.ui.SearchHubViewModel";

  static SearchHubViewModel keepFieldType;
}
