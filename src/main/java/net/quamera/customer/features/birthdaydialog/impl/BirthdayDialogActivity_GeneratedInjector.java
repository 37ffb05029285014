/*
 * Contract with one method that injects the dependencies of a BirthdayDialogActivity.
 */
package net.quamera.customer.features.birthdaydialog.impl;

public interface BirthdayDialogActivity_GeneratedInjector {
  void injectBirthdayDialogActivity(BirthdayDialogActivity birthdayDialogActivity);
}
