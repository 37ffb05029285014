/*
 * Builds voucher card parameters from a package and its business details, turning missing package
 * fields into empty text instead of nulls.
 */
package net.quamera.customer.views.compose.packages

import net.quamera.customer.R
import net.quamera.customer.lib.data.business.packages.Package
import net.quamera.customer.lib.data.config.Currency
import net.quamera.customer.ui.packages.VoucherCardParams
import net.quamera.shared.resources.text.emptyTextResource
import net.quamera.shared.resources.text.textResource

/**
 * A null expiration period, name, session count or currency yields empty text. A package with no
 * sessions still formats the sessions string, but with an empty argument.
 */
fun VoucherCardParams.Companion.createForPackage(
    packageItem: Package,
    businessName: String,
    businessLogoUrl: String?,
    currency: Currency?,
) = VoucherCardParams(
    businessLogoUrl = businessLogoUrl,
    businessName = businessName,
    expirationPeriod = packageItem.expirationPeriod?.toDisplayText() ?: emptyTextResource(),
    voucherName = packageItem.name.orEmpty(),
    serviceNames = packageItem.serviceNames,
    sessionsLabel = textResource(
        R.string.business_details_packages_card_detail_sessions,
        packageItem.sessions?.toString().orEmpty(),
    ),
    amount = currency?.parseDouble(packageItem.itemPrice).orEmpty(),
)
