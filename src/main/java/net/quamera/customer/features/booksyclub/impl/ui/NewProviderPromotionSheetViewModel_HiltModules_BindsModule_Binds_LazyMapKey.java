/*
 * Stores the view model's fully qualified class name as the lazy key string. The typed static
 * field keeps that class from being removed by shrinking.
 */
package net.quamera.customer.features.booksyclub.impl.ui;

public final class NewProviderPromotionSheetViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static NewProviderPromotionSheetViewModel keepFieldType;

  public static String lazyClassKeyName = "net.quamera.customer.features.booksyclub.impl.ui.NewProviderPromotionSheetViewModel";
}
