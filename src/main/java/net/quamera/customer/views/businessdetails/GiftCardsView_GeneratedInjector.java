/*
 * Declares the one method through which Hilt_GiftCardsView hands a GiftCardsView to its component
 * for injection.
 */
package net.quamera.customer.views.businessdetails;

public interface GiftCardsView_GeneratedInjector {
  void injectGiftCardsView(GiftCardsView giftCardsView);
}
