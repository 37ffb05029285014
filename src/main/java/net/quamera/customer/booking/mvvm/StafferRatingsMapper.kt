/*
 * Turns rating responses into a map from staffer id to rating: a null rating becomes Unrated, and
 * any other rating becomes Rated.
 */
package net.quamera.customer.booking.mvvm

import net.quamera.customer.booking.networking.response.staffer.StafferRatingsResponse
import net.quamera.customer.booking.views.staffers.StafferRating
import net.quamera.customer.lib.utils.DoubleUtils

object StafferRatingsMapper {

    fun List<StafferRatingsResponse.Rating>.toStafferRatingMap(): Map<Int, StafferRating> =
        associate {
            it.id to with(it) {
                if (rating == null) {
                    StafferRating.Unrated
                } else {
                    // The rounded value is stored as its string form.
                    StafferRating.Rated(DoubleUtils.roundTo1Decimal(rating!!).toString())
                }
            }
        }
}
