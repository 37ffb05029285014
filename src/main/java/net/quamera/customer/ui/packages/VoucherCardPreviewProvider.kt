/*
 * Supplies voucher card previews with two parameter sets: a base card without a logo, and a
 * variant with a very long business name, different services, ten sessions and a larger amount.
 */
package net.quamera.customer.ui.packages

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import net.quamera.shared.resources.text.textResource

class VoucherCardPreviewProvider : PreviewParameterProvider<VoucherCardParams> {
    private val baseParams = VoucherCardParams(
        businessLogoUrl = null,
        businessName = "Blind BarberShop",
        expirationPeriod = textResource("30 days"),
        voucherName = "Gentleman's Special",
        serviceNames = "Haircut, Beard Trim, Hot Towel Shave",
        sessionsLabel = textResource("Sessions: 5"),
        amount = "$80.00"
    )

    /**
     * The second entry copies the base, so fields it leaves unchanged (null logo, expiration
     * period) stay identical in both previews.
     */
    override val values: Sequence<VoucherCardParams> = sequenceOf(
        baseParams,
        baseParams.copy(
            businessName = "Some long long long long long long long long long long long long long long long long name",
            voucherName = "VIP Package",
            serviceNames = "Hot Stones Massage, Herbal Therapy, Hot Stones Massage",
            sessionsLabel = textResource("Sessions: 10"),
            amount = "$150.00"
        )
    )
}
