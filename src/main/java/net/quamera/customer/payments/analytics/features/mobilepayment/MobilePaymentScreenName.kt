/*
 * Names the one mobile payment analytics screen by wrapping
 * FirebaseScreenName.AddCardMobilePayments for use as a FirebaseScreenNameContainer.
 */
package net.quamera.customer.payments.analytics.features.mobilepayment

import net.quamera.customer.analytics.definitions.firebase.FirebaseScreenName
import net.quamera.customer.analytics.definitions.firebase.FirebaseScreenNameContainer

enum class MobilePaymentScreenName(
    override val screenName: FirebaseScreenName
) : FirebaseScreenNameContainer {

    /** Screens **/
    ADD_CARD_MOBILE_PAYMENTS(screenName = FirebaseScreenName.AddCardMobilePayments)

}
