/*
 * Serializable north, east, south and west edges of an area, stored as Doubles.
 */
package net.quamera.customer.features.searchhub.api.where.model

import java.io.Serializable

data class BoundingBox(
    val north: Double,
    val east: Double,
    val south: Double,
    val west: Double,
) : Serializable
