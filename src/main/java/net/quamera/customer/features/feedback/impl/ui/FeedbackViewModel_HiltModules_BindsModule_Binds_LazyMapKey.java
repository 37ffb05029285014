/*
 * Records the fully qualified name of FeedbackViewModel as the lazy class key for the binds
 * module, next to a field of that type.
 */
package net.quamera.customer.features.feedback.impl.ui;

public final class FeedbackViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static FeedbackViewModel keepFieldType;

  public static String lazyClassKeyName = "net.quamera.customer.features.feedback.impl.ui.FeedbackViewModel";
}
