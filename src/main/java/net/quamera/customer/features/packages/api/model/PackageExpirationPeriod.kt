/*
 * Closed set of expiration choices a Package may carry, or null for none.
 */
package net.quamera.customer.features.packages.api.model

enum class PackageExpirationPeriod {
    UNLIMITED,
    DAYS_30,
    DAYS_90,
    MONTHS_6,
    MONTHS_9,
    YEAR_1,
    MONTHS_24,
    TILL_END_OF_MONTH,
    TILL_END_OF_YEAR,
}
