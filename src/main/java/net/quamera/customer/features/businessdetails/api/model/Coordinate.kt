/*
 * Non-null latitude and longitude pair, both stored as Double values.
 */
package net.quamera.customer.features.businessdetails.api.model

data class Coordinate(
    val latitude: Double,
    val longitude: Double,
)
