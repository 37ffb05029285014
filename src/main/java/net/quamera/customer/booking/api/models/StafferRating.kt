/*
 * A staffer rating is either absent or a score held as text.
 */
package net.quamera.customer.booking.api.models

sealed class StafferRating {

    object Unrated : StafferRating()

    data class Rated(val score: String) : StafferRating()
}
