package net.quamera.customer.features.searchhub.impl.what.ui;

/**
 * Keeps the lazy class key name of WhatViewModel for the BindsModule map entry.
 */
public final class WhatViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static WhatViewModel keepFieldType;

  /**
   * This must equal WhatViewModel's fully qualified name, so renaming or moving the class breaks
   * the lookup.
   */
  public static String lazyClassKeyName = "net.quamera.customer.features.searchhub.impl.what.ui.WhatViewModel";
}
