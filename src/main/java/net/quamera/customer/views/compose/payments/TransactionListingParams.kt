/*
 * Holds the display values for one payment transaction row and builds them from a
 * PosTransactionInfo. The companion create picks an icon from the transaction's payment kind and
 * formats its creation time as short time with medium date. It turns a null total or title into an
 * empty string. The click handler captures the transaction, so the caller gets that same
 * transaction back on tap.
 */
package net.quamera.customer.views.compose.payments

import net.quamera.common.ui.textindicators.BadgeParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.IconParams
import net.quamera.customer.R
import net.quamera.customer.lib.data.cust.pos.PosTransactionInfo
import net.quamera.customer.mvvm.base.resolvers.LocalizationHelperResolver
import net.quamera.customer.mvvm.base.resolvers.ResourcesResolver
import net.quamera.customer.utils.PosPaymentTypesUtils
import net.quamera.customer.views.compose.appointment.AppointmentPaymentsParams

data class TransactionListingParams(
    val iconParams: IconParams,
    val date: String,
    val total: String,
    val badgeParams: BadgeParams?,
    val service: String,
    val status: String? = null,
    val textColor: QuameraColor = QuameraColor.ContentPrimary,
    val onClick: () -> Unit
) {
    companion object {
        /**
         * Status is not set here, so rows built by create keep its null default.
         */
        fun create(
            transactionInfo: PosTransactionInfo,
            resourcesResolver: ResourcesResolver,
            localizationHelperResolver: LocalizationHelperResolver,
            badgeParams: BadgeParams?,
            onTransactionClicked: (PosTransactionInfo) -> Unit
        ) = TransactionListingParams(
            iconParams = if (transactionInfo.isCallForPayment()) {
                // Call-for-payment transactions get their own drawable with Unspecified tint
                // instead of the payment-type icon.
                IconParams(
                    iconId = R.drawable.card_call_for_payment,
                    iconTint = QuameraColor.Unspecified
                )
            } else {
                PosPaymentTypesUtils.getIconParams(transactionInfo.paymentTypeCode)
            },
            date = localizationHelperResolver.formatShortTimeWithMediumDate(transactionInfo.getCreatedAsDate()),
            total = transactionInfo.getTotalText().orEmpty(),
            badgeParams = badgeParams,
            service = with(AppointmentPaymentsParams) {
                // getTitle is brought into scope by with(AppointmentPaymentsParams), which is why
                // the call sits inside that block.
                transactionInfo.getTitle(resourcesResolver = resourcesResolver)
            }.orEmpty(),
            // Failed transactions are shown with a dimmed text color
            textColor = if (transactionInfo.shortStatus?.isFailed == true) {
                QuameraColor.ContentSecondary
            } else {
                QuameraColor.ContentPrimary
            },
            onClick = { onTransactionClicked(transactionInfo) }
        )
    }
}
