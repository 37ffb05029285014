/*
 * Names the key-set entry's lazy map key class, with a field typed to that class.
 */
package net.quamera.customer.features.userreviews.impl.ui;

public final class UserReviewsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static UserReviewsViewModel keepFieldType;

  public static String lazyClassKeyName = "net.quamera.customer.features.userreviews.impl.ui.UserReviewsViewModel";
}
