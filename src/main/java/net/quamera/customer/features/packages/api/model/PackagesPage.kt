/*
 * One fetched page of packages with a separate totalCount value.
 */
package net.quamera.customer.features.packages.api.model

data class PackagesPage(
    val packages: List<Package>,
    val totalCount: Int,
)
