/*
 * Derives a saved payment method's status badge, optional default badge and active flag from its
 * internal status, provider and default flag. Any status other than VALID produces a warning or
 * error badge. One size is then chosen and applied to both badges, so they match when shown side
 * by side.
 */
package net.quamera.customer.views.compose.bookingpayment

import net.quamera.common.ui.textindicators.BadgeParams
import net.quamera.common.ui.utils.IconParams
import net.quamera.customer.R
import net.quamera.customer.lib.data.cust.pos.PaymentMethodDetails
import net.quamera.customer.lib.data.cust.pos.PaymentMethodInternalStatus
import net.quamera.customer.lib.data.cust.pos.PaymentProvider
import net.quamera.customer.mvvm.base.resolvers.ResourcesResolver
import net.quamera.customer.utils.views.createDefaultBadgeParams

data class PaymentMethodStatusParams(
    val isActive: Boolean,
    val badgeParams: BadgeParams?,
    val defaultBadgeParams: BadgeParams? = null
) {
    companion object {
        fun create(
            paymentMethodDetails: PaymentMethodDetails,
            forList: Boolean,
            resourcesResolver: ResourcesResolver
        ): PaymentMethodStatusParams {
            val internalStatus = paymentMethodDetails.internalStatus
            // A null or VALID status yields no badge. A status outside the three listed gets null
            // text but still a negative-styled badge.
            val badgeParams = internalStatus?.takeUnless {
                it == PaymentMethodInternalStatus.VALID
            }?.let {
                BadgeParams(
                    text = when (it) {
                        PaymentMethodInternalStatus.EXPIRES_SOON -> resourcesResolver.getString(R.string.expires_soon)
                        PaymentMethodInternalStatus.EXPIRED -> resourcesResolver.getString(R.string.expired)
                        PaymentMethodInternalStatus.INVALID -> resourcesResolver.getString(R.string.invalid)
                        else -> null
                    },
                    style = when (it) {
                        PaymentMethodInternalStatus.EXPIRES_SOON -> BadgeParams.Style.Warning
                        else -> BadgeParams.Style.Negative
                    },
                    size = BadgeParams.Size.Small,
                    startIcon = IconParams(iconId = R.drawable.control_warning_circle_fill_off)
                )
            }
            // The default badge applies only in list contexts, for a Stripe method explicitly
            // flagged default. A null default counts as false.
            val isStripeDefault = paymentMethodDetails.provider == PaymentProvider.STRIPE
                && paymentMethodDetails.default == true
                && forList
            // Small is used only when both badges will show. For example, an expiring Stripe
            // default card in a list gets two small badges. Otherwise a single badge is Large,
            // overriding the Small set at construction.
            val badgeParamsSize = if (isStripeDefault && badgeParams != null) {
                BadgeParams.Size.Small
            } else {
                BadgeParams.Size.Large()
            }
            val badgeParamsAdjusted = badgeParams?.copy(size = badgeParamsSize)
            val defaultBadge = if (isStripeDefault) {
                createDefaultBadgeParams(resourcesResolver = resourcesResolver, badgeSize = badgeParamsSize)
            } else {
                null
            }
            // A method with no internal status counts as active. Otherwise the status's own
            // isActive decides.
            val isActive = internalStatus == null || internalStatus.isActive
            return PaymentMethodStatusParams(
                isActive = isActive,
                badgeParams = badgeParamsAdjusted,
                defaultBadgeParams = defaultBadge
            )
        }
    }
}
