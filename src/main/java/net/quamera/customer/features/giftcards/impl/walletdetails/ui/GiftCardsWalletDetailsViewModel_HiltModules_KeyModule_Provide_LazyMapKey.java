/*
 * Holds the fully qualified name of GiftCardsWalletDetailsViewModel as the lazy class key for the
 * key module, next to a field of that type.
 */
package net.quamera.customer.features.giftcards.impl.walletdetails.ui;

public final class GiftCardsWalletDetailsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static GiftCardsWalletDetailsViewModel keepFieldType;

  public static String lazyClassKeyName = "net.quamera.customer.features.giftcards.impl.walletdetails.ui.GiftCardsWalletDetailsViewModel";
}
