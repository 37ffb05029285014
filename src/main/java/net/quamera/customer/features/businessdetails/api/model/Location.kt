/*
 * Address of a business; every part, including the coordinate, may be null.
 */
package net.quamera.customer.features.businessdetails.api.model

data class Location(
    val address: String?,
    val address2: String?,
    val city: String?,
    val zipCode: String?,
    val coordinate: Coordinate?,
)
