/*
 * Holds the class-name string key used by KeyModule's entry for GiftCardsViewModel.
 */
package net.quamera.customer.features.businessdetails.impl.giftcards.ui;

public final class GiftCardsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Lazy map key for {@link GiftCardsViewModel}.
   */
  public static String lazyClassKeyName = "net.quamera.customer.features.businessdetails.impl.giftcards.ui.GiftCardsViewModel";

  /**
   * Unassigned field that only keeps a typed reference to GiftCardsViewModel.
   */
  static GiftCardsViewModel keepFieldType;
}
