/*
 * Joins the edges with commas in north, east, south, west order, so 52.5, 13.5, 52.4, 13.3 gives
 * "52.5,13.5,52.4,13.3".
 */
package net.quamera.customer.features.searchhub.api.where.model

fun BoundingBox.toAreaString(): String =
    "$north,$east,$south,$west"
