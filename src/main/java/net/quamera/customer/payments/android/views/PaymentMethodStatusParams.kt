/*
 * Turns a payment method's details into display state for one row: whether it is active, an
 * optional status badge and an optional default badge. create first derives the status badge from
 * the internal status, then picks one size shared by both badges, and adds the default badge only
 * for Stripe methods that are default and shown in a list. getCardIcon maps a card type to its
 * drawable and falls back to a generic card icon.
 */
package net.quamera.customer.payments.android.views

import androidx.annotation.DrawableRes
import net.quamera.common.ui.textindicators.BadgeParams
import net.quamera.customer.basic.R
import net.quamera.customer.basic.logic.resolvers.BasicResourcesResolver
import net.quamera.customer.lib.data.cust.pos.PaymentMethodDetails
import net.quamera.customer.lib.data.cust.pos.PaymentMethodInternalStatus
import net.quamera.customer.lib.data.cust.pos.PaymentProvider
import net.quamera.customer.payments.logic.networking.data.cards.PosCardType

data class PaymentMethodStatusParams(
    val isActive: Boolean,
    val badgeParams: BadgeParams?,
    val defaultBadgeParams: BadgeParams? = null,
) {
    companion object {
        fun create(
            paymentMethodDetails: PaymentMethodDetails,
            forList: Boolean,
            resourcesResolver: BasicResourcesResolver,
        ): PaymentMethodStatusParams {
            val internalStatus = paymentMethodDetails.internalStatus

            // A null status or VALID gives no status badge; any other status gives a badge, even
            // one without text.
            val statusBadgeParams = internalStatus?.let {
                if (it == PaymentMethodInternalStatus.VALID) {
                    null
                } else {
                    // Statuses other than these three get null text but still get a Negative badge
                    // with the warning icon.
                    val statusStringId = when (it) {
                        PaymentMethodInternalStatus.INVALID ->
                            resourcesResolver.getString(R.string.invalid)
                        PaymentMethodInternalStatus.EXPIRED ->
                            resourcesResolver.getString(R.string.expired)
                        PaymentMethodInternalStatus.EXPIRES_SOON ->
                            resourcesResolver.getString(R.string.expires_soon)
                        else ->
                            null
                    }
                    BadgeParams(
                        text = statusStringId,
                        style = if (it == PaymentMethodInternalStatus.EXPIRES_SOON) {
                            BadgeParams.Style.Warning
                        } else {
                            BadgeParams.Style.Negative
                        },
                        size = BadgeParams.Size.Small,
                        startIcon = R.drawable.control_warning_circle_fill_off,
                    )
                }
            }

            val isStripe = paymentMethodDetails.provider == PaymentProvider.STRIPE
            // All three conditions must hold, so forList set to false hides the default badge even
            // for a Stripe default.
            val isStripeAndDefault = isStripe && paymentMethodDetails.default && forList

            // Both badges shrink when the status badge is shown next to the default badge.
            val badgeSize = if (isStripeAndDefault && statusBadgeParams != null) {
                BadgeParams.Size.Small
            } else {
                // Large applies whenever at most one badge shows; for example, a VALID Stripe
                // default in a list gets a lone Large default badge.
                BadgeParams.Size.Large()
            }

            // The copy keeps the text, style and icon and changes only the size.
            val paymentMethodBadgeParams = statusBadgeParams?.copy(size = badgeSize)

            val defaultBadgeParams = if (isStripeAndDefault) {
                BadgeParams(
                    text = resourcesResolver.getString(R.string.default_str),
                    style = BadgeParams.Style.Sea,
                    size = badgeSize,
                )
            } else {
                null
            }

            // A method with no internal status counts as active.
            return PaymentMethodStatusParams(
                isActive = internalStatus?.isActive ?: true,
                badgeParams = paymentMethodBadgeParams,
                defaultBadgeParams = defaultBadgeParams,
            )
        }

        @DrawableRes
        fun getCardIcon(cardType: PosCardType?) : Int {
            // A null card type and any type not listed both get the generic card drawable.
            return when (cardType) {
                PosCardType.VISA -> R.drawable.payments_cards_visa
                PosCardType.MASTERCARD -> R.drawable.payments_cards_mastercard
                PosCardType.AMEX -> R.drawable.payments_cards_amex
                PosCardType.DISCOVER -> R.drawable.payments_cards_discover
                PosCardType.DINERS -> R.drawable.payments_cards_diners_club
                PosCardType.MAESTRO -> R.drawable.payments_cards_maestro
                PosCardType.JCB -> R.drawable.payments_cards_jcb
                PosCardType.UNION_PAY -> R.drawable.payments_cards_union_pay
                else -> R.drawable.payments_card
            }
        }
    }
}
