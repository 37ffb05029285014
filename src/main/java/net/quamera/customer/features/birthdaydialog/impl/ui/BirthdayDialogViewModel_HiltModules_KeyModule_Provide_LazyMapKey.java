/*
 * Same class-name key as the BindsModule holder, used here for the KeyModule entry.
 */
package net.quamera.customer.features.birthdaydialog.impl.ui;

public final class BirthdayDialogViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static BirthdayDialogViewModel keepFieldType;

  public static String lazyClassKeyName = "net.quamera.customer.features.birthdaydialog.impl.ui.BirthdayDialogViewModel";
}
