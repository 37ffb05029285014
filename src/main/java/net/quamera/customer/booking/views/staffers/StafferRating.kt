package net.quamera.customer.booking.views.staffers

/**
 * Sealed class representing rating data of staffer's services within selected service categories of booking.
 */
sealed class StafferRating {
    /**
     * Rated param - staffer is rated.
     *
     * @param score Average score of staffer represented by String.
     */
    data class Rated(val score: String) : StafferRating()

    /**
     * Unrated param - staffer is not rated.
     */
    object Unrated : StafferRating()
}
