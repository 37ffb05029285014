/*
 * Holds the fully qualified class name that serves as the lazy string key for the
 * GiftCardsViewModel binding in BindsModule.
 */
package net.quamera.customer.features.businessdetails.impl.giftcards.ui;

public final class GiftCardsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Lazy map key for {@link GiftCardsViewModel}.
   */
  public static String lazyClassKeyName = "net.quamera.customer.features.businessdetails.impl.giftcards.ui.GiftCardsViewModel";

  /**
   * Never assigned here; it only keeps a typed reference to GiftCardsViewModel in this class.
   */
  static GiftCardsViewModel keepFieldType;
}
