/*
 * Turns payment-method details into UI parameters for a card listing row and for an alert about
 * the default card. The listing builder derives one status object and reads it for both the text
 * colors and the badges. The alert helpers pick the first default method from a list, then map its
 * internal status to an error or warning message. Any other status, or a non-default method, gives
 * no alert. The default-badge helper builds a standalone badge with the localized default label.
 */
package net.quamera.customer.utils.views

import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.listings.TextsParams
import net.quamera.common.ui.textindicators.AlertParams
import net.quamera.common.ui.textindicators.BadgeParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams
import net.quamera.customer.R
import net.quamera.customer.lib.data.cust.pos.PaymentMethodDetails
import net.quamera.customer.lib.data.cust.pos.PaymentMethodInternalStatus
import net.quamera.customer.mvvm.base.resolvers.ResourcesResolver
import net.quamera.customer.payments.android.views.PaymentMethodStatusParams
import net.quamera.customer.utils.CreditCardUtils

fun ListingBasicParams.Companion.create(
    method: PaymentMethodDetails,
    onClick: () -> Unit,
    resourcesResolver: ResourcesResolver,
): ListingBasicParams {
    // Computed once and read four times below: isActive picks both text colors, and its two badge
    // fields fill the main and additional badges.
    val paymentMethodStatusParams = PaymentMethodStatusParams.create(
        method,
        true,
        resourcesResolver,
    )

    // The row is centered vertically. The start icon shows the card-type icon without a tint,
    // line1 shows the formatted last digits, and line2 shows the expiry string. Line2 falls back
    // to empty text when getCardExpiryDateString returns null. The end icon is a chevron.
    return ListingBasicParams(
        verticalAlign = ListingBasicParams.VerticalAlign.Center,
        startIcon = ClickableContent(
            content = IconParams(
                iconId = CreditCardUtils.getCardIcon(cardType = method.cardType),
                iconTint = QuameraColor.Unspecified
            ),
        ),
        mainTextsParams = TextsParams(
            line1 = TextParams.Basic(
                text = CreditCardUtils.formatCardNumber(
                    lastDigits = method.cardLastDigits
                ),
                style = QuameraTextStyle.LabelL,
                color = if (paymentMethodStatusParams.isActive) {
                    // An inactive method gets the disabled color on both lines, so the whole row
                    // reads as greyed out while the badges still come from the status params.
                    QuameraColor.ContentPrimary
                } else {
                    QuameraColor.ContentDisabled
                },
            ),
            line2 = TextParams.Basic(
                text = CreditCardUtils.getCardExpiryDateString(
                    expiryMonth = method.expiryMonth,
                    expiryYear = method.expiryYear,
                    resourcesResolver = resourcesResolver
                ) ?: "",
                style = QuameraTextStyle.ParagraphM,
                color = if (paymentMethodStatusParams.isActive) {
                    QuameraColor.ContentSecondary
                } else {
                    QuameraColor.ContentDisabled
                },
            ),
        ),
        mainBadgeParams = paymentMethodStatusParams.defaultBadgeParams,
        additionalBadgeParams = paymentMethodStatusParams.badgeParams,
        endIcon = ClickableContent(
            content = IconParams(
                iconId = R.drawable.control_chevron_right_small,
                iconTint = QuameraColor.ContentPrimary
            ),
        ),
        onClick = onClick
    )
}

/**
 * The style is fixed to Sea and only the size varies, so callers can reuse the same default label
 * at different sizes.
 */
fun createDefaultBadgeParams(
    resourcesResolver: ResourcesResolver,
    badgeSize: BadgeParams.Size,
): BadgeParams {
    return BadgeParams(
        text = resourcesResolver.getString(R.string.default_str),
        style = BadgeParams.Style.Sea,
        size = badgeSize,
    )
}

/**
 * Example: with A non-default and EXPIRED, then B default with a status other than the three
 * handled, the result is null. A is skipped by the filter, and B's status maps to no alert.
 */
fun AlertParams.Companion.createForPaymentMethods(
    methods: List<PaymentMethodDetails>,
    resourcesResolver: ResourcesResolver,
): AlertParams? =
    // alert is built for the first default method only; null when none is default
    methods.firstOrNull { it.default }
        ?.let { createPaymentMethodAlertParams(it, resourcesResolver) }

fun createPaymentMethodAlertParams(
    paymentMethodDetails: PaymentMethodDetails,
    resourcesResolver: ResourcesResolver,
): AlertParams? =
    when {
        // A direct call with a non-default method returns null even for an invalid or expired
        // card, so only the default card ever raises an alert.
        !paymentMethodDetails.default -> null
        else -> when (paymentMethodDetails.internalStatus) {
            // INVALID and EXPIRED both give an Error alert and EXPIRES_SOON gives a Warning. Every
            // other status falls through to null.
            PaymentMethodInternalStatus.INVALID -> {
                val text = resourcesResolver.getString(R.string.pos_card_invalid_alert)
                val type = AlertParams.Type.Error
                AlertParams(text, type)
            }

            PaymentMethodInternalStatus.EXPIRED -> {
                val text = resourcesResolver.getString(R.string.pos_card_expired_alert)
                val type = AlertParams.Type.Error
                AlertParams(text, type)
            }

            PaymentMethodInternalStatus.EXPIRES_SOON -> {
                val text = resourcesResolver.getString(R.string.pos_card_expires_soon_alert)
                val type = AlertParams.Type.Warning
                AlertParams(text, type)
            }

            else -> null
        }
    }
