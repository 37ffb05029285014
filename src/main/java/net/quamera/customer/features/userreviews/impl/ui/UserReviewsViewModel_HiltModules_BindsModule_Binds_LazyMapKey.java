/*
 * Records the class name serving as the binds entry's lazy map key, with a field whose type
 * references that class.
 */
package net.quamera.customer.features.userreviews.impl.ui;

public final class UserReviewsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static UserReviewsViewModel keepFieldType;

  public static String lazyClassKeyName = "net.quamera.customer.features.userreviews.impl.ui.UserReviewsViewModel";
}
