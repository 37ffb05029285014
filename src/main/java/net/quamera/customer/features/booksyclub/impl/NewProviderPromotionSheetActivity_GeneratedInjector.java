/*
 * Injection interface through which a Dagger component fills in a
 * NewProviderPromotionSheetActivity's members.
 */
package net.quamera.customer.features.booksyclub.impl;

public interface NewProviderPromotionSheetActivity_GeneratedInjector {
  void injectNewProviderPromotionSheetActivity(
      NewProviderPromotionSheetActivity newProviderPromotionSheetActivity);
}
