/*
 * Turns a payment-details string into display text plus a warning flag, substituting a short
 * resource string and raising the warning when letNotEmpty yields null.
 */
package net.quamera.customer.views.compose.giftcards

import net.quamera.common.base.utils.StringUtils
import net.quamera.customer.R
import net.quamera.customer.mvvm.base.resolvers.ResourcesResolver

/**
 * The private constructor leaves create as the only way to build one, which keeps the text and the
 * flag paired.
 */
data class GiftCardOrderPaymentDetailsParams private constructor(
	val text: String,
	val warningIndicatorVisible: Boolean
) {
	companion object {
		fun create(paymentDetails: String, resourcesResolver: ResourcesResolver): GiftCardOrderPaymentDetailsParams {
			return StringUtils.letNotEmpty(paymentDetails) {
				GiftCardOrderPaymentDetailsParams(
                    text = it,
                    warningIndicatorVisible = false
				)
			} ?: GiftCardOrderPaymentDetailsParams(
                    text = resourcesResolver.getString(R.string.gift_cards_no_payment_details_provided_short),
                    warningIndicatorVisible = true,
            )
		}
	}
}
