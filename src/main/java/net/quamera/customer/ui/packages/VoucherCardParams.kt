/*
 * Carries one voucher card's display data; the two labels are text resources and the logo URL is
 * nullable.
 */
package net.quamera.customer.ui.packages

import net.quamera.shared.resources.text.TextResource

data class VoucherCardParams(
    val businessLogoUrl: String?,
    val businessName: String,
    val expirationPeriod: TextResource,
    val voucherName: String,
    val serviceNames: String,
    val sessionsLabel: TextResource,
    val amount: String
) {

    companion object {
    }
}
