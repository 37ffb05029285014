/*
 * Keeps the key set entry's lazy class key as a name string; the typed field keeps the type
 * referenced.
 */
package net.quamera.customer.features.businessdetails.impl.reviews.ui;

public final class BusinessReviewsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static BusinessReviewsViewModel keepFieldType;

  public static String lazyClassKeyName = "net.quamera.customer.features.businessdetails.impl.reviews.ui.BusinessReviewsViewModel";
}
