/*
 * Converts the Gson response models into the domain types, turning null names into empty strings
 * and null lists into empty lists, so only the validity period can still be null.
 */
package net.quamera.customer.features.packages.impl.data.model

import net.quamera.customer.features.packages.api.model.Package
import net.quamera.customer.features.packages.api.model.PackageExpirationPeriod
import net.quamera.customer.features.packages.api.model.PackageServiceVariant
import net.quamera.customer.features.packages.api.model.PackagesPage

/**
 * Passes count through unchanged and maps each result; null results give an empty page list.
 */
fun PackagesResponseDto.toDomain(): PackagesPage = PackagesPage(
    results.orEmpty().map { it.toDomain() },
    count,
)

/**
 * Arguments are positional, so this order must match the order of Package's constructor
 * parameters.
 */
private fun PackageDto.toDomain(): Package = Package(
    id,
    name.orEmpty(),
    itemPrice,
    sessionsCount,
    validityPeriod?.toDomain(),
    serviceVariants.orEmpty().map { it.toDomain() },
)

private fun PackageServiceVariantDto.toDomain(): PackageServiceVariant =
    PackageServiceVariant(name.orEmpty())

/**
 * This when has no else branch, so adding a constant to PackageExpirationPeriodDto stops
 * compilation until it is mapped here.
 */
private fun PackageExpirationPeriodDto.toDomain(): PackageExpirationPeriod = when (this) {
    PackageExpirationPeriodDto.UNLIMITED -> PackageExpirationPeriod.UNLIMITED
    PackageExpirationPeriodDto.DAYS_30 -> PackageExpirationPeriod.DAYS_30
    PackageExpirationPeriodDto.DAYS_90 -> PackageExpirationPeriod.DAYS_90
    PackageExpirationPeriodDto.MONTHS_6 -> PackageExpirationPeriod.MONTHS_6
    PackageExpirationPeriodDto.MONTHS_9 -> PackageExpirationPeriod.MONTHS_9
    PackageExpirationPeriodDto.YEAR_1 -> PackageExpirationPeriod.YEAR_1
    PackageExpirationPeriodDto.MONTHS_24 -> PackageExpirationPeriod.MONTHS_24
    PackageExpirationPeriodDto.TILL_END_OF_MONTH -> PackageExpirationPeriod.TILL_END_OF_MONTH
    PackageExpirationPeriodDto.TILL_END_OF_YEAR -> PackageExpirationPeriod.TILL_END_OF_YEAR
}
