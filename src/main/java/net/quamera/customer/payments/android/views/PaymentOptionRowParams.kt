/*
 * Turns payment options into display parameters for a list of selectable payment rows. The
 * companion's list builder maps each option by position: it picks an icon from the option type,
 * copies its texts, marks the selected row, wraps its two badges in status parameters and binds a
 * click callback that reports the row's index. A private helper converts server badge types into
 * badge styles for those status parameters.
 */
package net.quamera.customer.payments.android.views

import androidx.annotation.DrawableRes
import net.quamera.common.ui.textindicators.BadgeParams
import net.quamera.customer.basic.R
import net.quamera.customer.payments.logic.networking.data.paymentoption.PaymentOption
import net.quamera.customer.payments.logic.networking.data.paymentoption.PaymentOptionBadge
import net.quamera.customer.payments.logic.networking.data.paymentoption.PaymentOptionType

data class PaymentOptionRowParams(
    @DrawableRes val iconRes: Int,
    val mainText: String,
    val isSelected: Boolean,
    val subText: String? = null,
    val paymentMethodStatusParams: PaymentMethodStatusParams? = null,
    val onClick: () -> Unit,
) {
    companion object {
        /**
         * The result has the same size and order as the input. isSelected is true only for the row
         * whose index equals selectedPaymentOptionIndex, so with three options and index 1 only
         * the second row is selected. A null index or an index out of range selects no row. A
         * missing title or badge label becomes empty text. secondBadge fills defaultBadgeParams
         * and firstBadge fills badgeParams. Status parameters are built for every row, even one
         * with no badges.
         */
        fun createPaymentMethodList(
            paymentOptions: List<PaymentOption>,
            selectedPaymentOptionIndex: Int?,
            onPaymentOptionSelected: (index: Int) -> Unit,
        ): List<PaymentOptionRowParams> =
            paymentOptions.mapIndexed { index, option ->
                PaymentOptionRowParams(
                    iconRes =
                        when (option.type) {
                            PaymentOptionType.BLIK -> R.drawable.payments_cards_blik
                            // The brand is null whenever data or details is missing, and that null
                            // is passed on to getCardIcon.
                            PaymentOptionType.CARD -> PaymentMethodStatusParams.getCardIcon(option.data?.details?.brand)
                            PaymentOptionType.KLARNA -> R.drawable.payments_cards_klarna
                            PaymentOptionType.GOOGLE_PAY -> R.drawable.payments_cards_gpay
                            else -> R.drawable.payments_payment_other
                        },
                    mainText = option.title ?: "",
                    isSelected =
                        selectedPaymentOptionIndex == index &&
                            selectedPaymentOptionIndex != null,
                    subText = option.details,
                    paymentMethodStatusParams =
                        PaymentMethodStatusParams(
                            isActive = option.isActive,
                            defaultBadgeParams =
                                option.secondBadge?.let { badge ->
                                    BadgeParams(
                                        text = (badge.label ?: ""),
                                        style = mapBadgeTypeToBadgeStyle(type = badge.type),
                                        size = BadgeParams.Size.Large(),
                                    )
                                },
                            badgeParams =
                                option.firstBadge?.let { badge ->
                                    BadgeParams(
                                        text = (badge.label ?: ""),
                                        style = mapBadgeTypeToBadgeStyle(type = badge.type),
                                        size = BadgeParams.Size.Large(),
                                    )
                                },
                        ),
                    onClick = { onPaymentOptionSelected(index) },
                )
            }

        /**
         * A null type gets the same Basic style as BASIC. The when has no else branch, so a new
         * Type value needs its own branch here before this compiles.
         */
        private fun mapBadgeTypeToBadgeStyle(type: PaymentOptionBadge.Type?): BadgeParams.Style =
            when (type) {
                PaymentOptionBadge.Type.POSITIVE -> BadgeParams.Style.Positive
                PaymentOptionBadge.Type.WARNING -> BadgeParams.Style.Warning
                PaymentOptionBadge.Type.BASIC -> BadgeParams.Style.Basic
                PaymentOptionBadge.Type.SEA -> BadgeParams.Style.Sea
                PaymentOptionBadge.Type.NEGATIVE -> BadgeParams.Style.Negative
                null -> BadgeParams.Style.Basic
            }
    }
}
