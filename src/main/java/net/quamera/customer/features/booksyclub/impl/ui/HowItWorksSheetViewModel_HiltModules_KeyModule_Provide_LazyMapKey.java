package net.quamera.customer.features.booksyclub.impl.ui;

public final class HowItWorksSheetViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Typed reference keeps the class under the name held in lazyClassKeyName.
   */
  static HowItWorksSheetViewModel keepFieldType;

  public static String lazyClassKeyName = "net.quamera.customer.features.booksyclub.impl.ui.HowItWorksSheetViewModel";
}
