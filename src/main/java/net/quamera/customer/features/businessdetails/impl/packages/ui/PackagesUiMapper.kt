/*
 * Turns a domain Package into the card item shown in the business details packages list.
 * toPackageItem copies the id and name and adds the business name and logo passed in by the
 * caller. It joins the service variant names with a comma separator, builds a sessions label from
 * sessionsCount and formats itemPrice through the given CurrencyFormatter. The private
 * toDisplayText picks the expiration text for each PackageExpirationPeriod value.
 */
package net.quamera.customer.features.businessdetails.impl.packages.ui

import net.quamera.customer.basic.R
import net.quamera.customer.features.packages.api.model.Package
import net.quamera.customer.features.packages.api.model.PackageExpirationPeriod
import net.quamera.customer.ui.packages.VoucherCardParams
import net.quamera.shared.currency.api.CurrencyFormatter
import net.quamera.shared.resources.text.emptyTextResource
import net.quamera.shared.resources.text.pluralTextResource
import net.quamera.shared.resources.text.textResource
import net.quamera.shared.utils.strings.formatValues

/**
 * A null expirationPeriod gives an empty text resource, so the card still builds. sessionsCount
 * fills the argument of the sessions string; for example, 5 gives that string formatted with 5.
 */
suspend fun Package.toPackageItem(
    businessName: String,
    businessLogoUrl: String?,
    currencyFormatter: CurrencyFormatter
): PackagesUiState.PackageItem =
    PackagesUiState.PackageItem(
        id = id,
        params = VoucherCardParams(
            businessLogoUrl = businessLogoUrl,
            businessName = businessName,
            expirationPeriod = expirationPeriod?.toDisplayText() ?: emptyTextResource(),
            voucherName = name,
            serviceNames = serviceVariants.map { it.name }.formatValues(", ", false),
            sessionsLabel = textResource(
                R.string.business_details_packages_card_detail_sessions,
                sessionsCount,
            ),
            amount = currencyFormatter.formatMajor(itemPrice)
        )
    )

/**
 * Fixed-length periods use plural resources so the count picks the grammatical form, while
 * open-ended periods use plain strings.
 */
private fun PackageExpirationPeriod.toDisplayText() = when (this) {
    PackageExpirationPeriod.DAYS_30 -> pluralTextResource(
        R.plurals.business_details_packages_expiration_period_option_days,
        30
    )

    PackageExpirationPeriod.DAYS_90 -> pluralTextResource(
        R.plurals.business_details_packages_expiration_period_option_days,
        90
    )

    PackageExpirationPeriod.MONTHS_6 -> pluralTextResource(
        R.plurals.business_details_packages_expiration_period_option_months,
        6
    )

    PackageExpirationPeriod.MONTHS_9 -> pluralTextResource(
        R.plurals.business_details_packages_expiration_period_option_months,
        9
    )

    PackageExpirationPeriod.YEAR_1 -> pluralTextResource(
        R.plurals.business_details_packages_expiration_period_option_years,
        1
    )

    // A 24-month period is shown in years, so the count is 2 and the years plural is used rather
    // than a months text with 24.
    PackageExpirationPeriod.MONTHS_24 -> pluralTextResource(
        R.plurals.business_details_packages_expiration_period_option_years,
        2
    )

    PackageExpirationPeriod.TILL_END_OF_MONTH -> textResource(R.string.business_details_packages_expiration_period_option_till_end_of_month)
    PackageExpirationPeriod.TILL_END_OF_YEAR -> textResource(R.string.business_details_packages_expiration_period_option_till_end_of_year)
    PackageExpirationPeriod.UNLIMITED -> textResource(R.string.business_details_packages_expiration_period_option_never)
}
