/*
 * Domain model of one package; expirationPeriod may be null, so callers must handle that.
 */
package net.quamera.customer.features.packages.api.model

data class Package(
    val id: Int,
    val name: String,
    val itemPrice: Double,
    val sessionsCount: Int,
    val expirationPeriod: PackageExpirationPeriod?,
    val serviceVariants: List<PackageServiceVariant>,
)
