/*
 * Builds the payment rows shown for an appointment. Each row comes from the appointment's sale
 * transaction or its deposit, with the transaction listed first. create returns null when neither
 * is present. Otherwise it maps each present transaction to a ListingBasicParams holding a title,
 * date, total, status and two icons. The title comes from the getTitle extension, which depends on
 * the transaction type and on whether it is a call for payment. Both the whole row and its end
 * chevron pass that same transaction to onTransactionClicked.
 */
package net.quamera.customer.views.compose.appointment

import net.quamera.common.base.utils.StringUtils.letNotEmpty
import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.listings.TextsParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams
import net.quamera.customer.R
import net.quamera.customer.lib.data.cust.PaymentInfo
import net.quamera.customer.lib.data.cust.pos.PosTransactionInfo
import net.quamera.customer.lib.data.cust.pos.PosTransactionType
import net.quamera.customer.mvvm.base.resolvers.LocalizationHelperResolver
import net.quamera.customer.mvvm.base.resolvers.ResourcesResolver
import net.quamera.customer.utils.PosPaymentTypesUtils

data class AppointmentPaymentsParams(
    val paymentRows: List<ListingBasicParams>,
) {
    companion object {
        fun create(
            paymentInfo: PaymentInfo,
            resourcesResolver: ResourcesResolver,
            localizationHelperResolver: LocalizationHelperResolver,
            onTransactionClicked: (PosTransactionInfo) -> Unit
        ): AppointmentPaymentsParams? {
            // Returning null rather than an empty row list signals that there is nothing to show,
            // so the section can be left out.
            if (paymentInfo.transactionInfo == null && paymentInfo.depositInfo == null) {
                return null
            }

            // listOfNotNull keeps the fixed order, transaction then deposit, and drops whichever
            // is missing, so rows has one or two entries.
            val rows = listOfNotNull(paymentInfo.transactionInfo, paymentInfo.depositInfo)
            // A failed short status dims only the title and status lines to ContentSecondary. The
            // total on the right keeps its default colour.
            val paymentRows = rows.map { transactionInfo ->
                val color = if (transactionInfo.shortStatus?.isFailed == true) {
                    QuameraColor.ContentSecondary
                } else {
                    QuameraColor.ContentPrimary
                }
                ListingBasicParams(
                    mainTextsParams = TextsParams(
                        line1 = transactionInfo.getTitle(resourcesResolver)?.let {
                            TextParams.Basic(
                                text = it,
                                style = QuameraTextStyle.ParagraphL,
                                color = color
                            )
                        },
                        line2 = localizationHelperResolver.formatShortTimeWithMediumDate(
                            transactionInfo.getCreatedAsDate()
                        ).letNotEmpty {
                            TextParams.Basic(
                                text = it,
                                style = QuameraTextStyle.ParagraphS,
                                color = QuameraColor.ContentSecondary
                            )
                        },
                    ),
                    additionalTextsParams = TextsParams(
                        line1 = TextParams.Basic(
                            text = transactionInfo.getTotalText().orEmpty(),
                            style = QuameraTextStyle.LabelL,
                        ),
                        line2 = transactionInfo.getStatus()?.let {
                            // The status text uses the same failure-dependent colour as the title,
                            // so the two lines always match.
                            TextParams.Basic(
                                text = it,
                                style = QuameraTextStyle.ParagraphS,
                                color = color
                            )
                        }
                    ),
                    startIcon = ClickableContent(
                        content = if (transactionInfo.isCallForPayment()) {
                            // Call-for-payment rows use a fixed drawable with an Unspecified tint
                            // instead of the icon for their payment type.
                            IconParams(
                                iconId = R.drawable.card_call_for_payment,
                                iconTint = QuameraColor.Unspecified,
                            )
                        } else {
                            // Any other transaction gets its icon from its payment type code.
                            PosPaymentTypesUtils.getIconParams(paymentTypeCode = transactionInfo.paymentTypeCode)
                        }
                    ),
                    endIcon = ClickableContent(
                        content = IconParams(
                            iconId = R.drawable.control_chevron_right_small
                        ),
                        onClick = { onTransactionClicked(transactionInfo) }
                    ),
                    verticalAlign = ListingBasicParams.VerticalAlign.Center,
                    onClick = { onTransactionClicked(transactionInfo) }
                )
            }
            return AppointmentPaymentsParams(paymentRows = paymentRows)
        }

        /**
         * Works out a row title from the transaction type alone. For PAYMENT, a call-for-payment
         * transaction gets the localized complete-payment string, and any other payment shows its
         * raw paymentType, which may be null. DEPOSIT always gets the localized deposit title.
         */
        fun PosTransactionInfo.getTitle(
            resourcesResolver: ResourcesResolver
        ): String? = when (transactionType) {
            // takeIf returns null for payments that are not calls for payment, so the elvis falls
            // through to paymentType.
            PosTransactionType.PAYMENT ->
                takeIf { it.isCallForPayment() }?.let {
                    resourcesResolver.getString(R.string.pos_transactions_item_complete_payment)
                } ?: paymentType

            PosTransactionType.DEPOSIT -> {
                resourcesResolver.getString(R.string.pos_transactions_item_title_deposit)
            }

            else -> {
                // Other transaction types get no title, which leaves the row's first main line
                // empty.
                null
            }
        }
    }
}
