/*
 * Names the gift card screens for analytics, each entry exposing its FirebaseScreenName through
 * the FirebaseScreenNameContainer contract.
 */
package net.quamera.customer.analytics.features.giftcard

import net.quamera.customer.analytics.definitions.firebase.FirebaseScreenName
import net.quamera.customer.analytics.definitions.firebase.FirebaseScreenNameContainer

enum class GiftCardScreenName(
    override val screenName: FirebaseScreenName,
) : FirebaseScreenNameContainer {
    CHOOSE_GIFT_CARD(FirebaseScreenName.ChooseGiftCard),
    GC_DETAILS(FirebaseScreenName.GcDetails),
    GC_BUYING(FirebaseScreenName.GcBuying),
    GC_ADD_PAYMENT_METHOD(FirebaseScreenName.GcAddPaymentMethod),
    GC_PAYMENT_COMPLETED(FirebaseScreenName.GcPaymentCompleted),
    GC_PAYMENT_FAILED(FirebaseScreenName.GcPaymentFailed),
    GC_MY_CARDS(FirebaseScreenName.GcMyCards),
    /**
     * The reported screen is whatever GcMyCardDetail holds, so renaming this entry does not change
     * what is sent.
     */
    GC_MY_CARD_DETAILS(FirebaseScreenName.GcMyCardDetail),
    ADD_GIFTCARD_TO_BOOKING(FirebaseScreenName.AddGiftcardToBooking)
}
