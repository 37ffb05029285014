/*
 * Maps gift card screens onto FirebaseScreenName entries through the screenName property that
 * FirebaseScreenNameContainer requires.
 */
package net.quamera.customer.analytics.features.booksygiftcard

import net.quamera.customer.analytics.definitions.firebase.FirebaseScreenName
import net.quamera.customer.analytics.definitions.firebase.FirebaseScreenNameContainer

enum class QuameraGiftCardScreenName(override val screenName: FirebaseScreenName) : FirebaseScreenNameContainer {
    /**
     * Targets carry a Bgc prefix and sometimes different wording, so MARKETING points at
     * BgcMarketingScreen and IN_APP_VISA at BgcInAppVisa; check the target when adding one.
     */
    MARKETING(FirebaseScreenName.BgcMarketingScreen),
    SUMMARY(FirebaseScreenName.BgcSummary),
    ORDER_PAYMENT(FirebaseScreenName.BgcOrderPayment),
    ATTENTION_GETTER(FirebaseScreenName.BgcAttentionGetter),
    ATTENTION_GETTER_AFTER_APPT(FirebaseScreenName.BgcAttentionGetterAfterAppt),
    IN_APP_VISA(FirebaseScreenName.BgcInAppVisa),
}
