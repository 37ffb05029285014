package net.quamera.customer.features.searchhub.impl.hub.ui;

/**
 * Holds the class key name of the lazy map binding and keeps the view model type referenced.
 */
public final class SearchHubViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Must match the name held by the BindsModule key class so both map entries line up.
   */
  public static String lazyClassKeyName = "net.quamera.customer.features.searchhub.impl.hub.ui.SearchHubViewModel";

  static SearchHubViewModel keepFieldType;
}
