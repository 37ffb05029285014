/*
 * Declares the single entry point that injects the dependencies of a
 * GiftCardsWalletDetailsActivity.
 */
package net.quamera.customer.features.giftcards.impl.walletdetails;

public interface GiftCardsWalletDetailsActivity_GeneratedInjector {
  void injectGiftCardsWalletDetailsActivity(GiftCardsWalletDetailsActivity giftCardsWalletDetailsActivity);
}
