/*
 * Keeps the key set entry's lazy class key as a name string; the typed field keeps the type
 * referenced.
 */
package net.quamera.customer.features.businessdetails.impl.shop.ui;

public final class BusinessShopViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static BusinessShopViewModel keepFieldType;

  public static String lazyClassKeyName = "net.quamera.customer.features.businessdetails.impl.shop.ui.BusinessShopViewModel";
}
