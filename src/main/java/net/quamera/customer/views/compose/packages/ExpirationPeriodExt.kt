/*
 * Maps each package expiration period to localized display text for the voucher card. Fixed
 * lengths use plural resources with the count as the quantity. Open-ended or calendar-bound
 * periods use plain strings.
 */
package net.quamera.customer.views.compose.packages

import net.quamera.customer.R
import net.quamera.customer.lib.data.business.packages.ExpirationPeriod
import net.quamera.shared.resources.text.pluralTextResource
import net.quamera.shared.resources.text.textResource
import net.quamera.shared.resources.text.TextResource

/**
 * The when is exhaustive over the enum, so a new period will not compile until it gets a label
 * here.
 */
fun ExpirationPeriod.toDisplayText(): TextResource = when (this) {
    ExpirationPeriod.UNLIMITED -> textResource(R.string.business_details_packages_expiration_period_option_never)
    ExpirationPeriod.DAYS_30 -> pluralTextResource(R.plurals.business_details_packages_expiration_period_option_days, 30)
    ExpirationPeriod.DAYS_90 -> pluralTextResource(R.plurals.business_details_packages_expiration_period_option_days, 90)
    ExpirationPeriod.MONTHS_6 -> pluralTextResource(R.plurals.business_details_packages_expiration_period_option_months, 6)
    ExpirationPeriod.MONTHS_9 -> pluralTextResource(R.plurals.business_details_packages_expiration_period_option_months, 9)
    // Twelve and twenty-four months are shown in years: MONTHS_12 passes quantity 1 to the years
    // plural, not 12 to months.
    ExpirationPeriod.MONTHS_12 -> pluralTextResource(R.plurals.business_details_packages_expiration_period_option_years, 1)
    ExpirationPeriod.MONTHS_24 -> pluralTextResource(R.plurals.business_details_packages_expiration_period_option_years, 2)
    ExpirationPeriod.TILL_END_OF_MONTH -> textResource(R.string.business_details_packages_expiration_period_option_till_end_of_month)
    ExpirationPeriod.TILL_END_OF_YEAR -> textResource(R.string.business_details_packages_expiration_period_option_till_end_of_year)
}
