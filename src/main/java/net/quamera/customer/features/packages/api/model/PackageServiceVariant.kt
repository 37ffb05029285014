/*
 * Holds the name of one variant of a package service.
 */
package net.quamera.customer.features.packages.api.model

data class PackageServiceVariant(
    val name: String,
)
