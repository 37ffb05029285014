/*
 * Injection interface through which a Dagger component fills in a HowItWorksSheetActivity's
 * members.
 */
package net.quamera.customer.features.booksyclub.impl;

public interface HowItWorksSheetActivity_GeneratedInjector {
  void injectHowItWorksSheetActivity(HowItWorksSheetActivity howItWorksSheetActivity);
}
