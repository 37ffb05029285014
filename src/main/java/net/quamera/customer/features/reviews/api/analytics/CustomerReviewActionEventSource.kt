/*
 * Defines the fixed set of places a customer review action can start from. Each case supplies the
 * Firebase event source payload required by FirebaseEventSourceContainer. Known screens map
 * one-to-one to FirebaseEventSource values, while Custom takes any other string.
 */
package net.quamera.customer.features.reviews.api.analytics

import java.io.Serializable

import net.quamera.customer.analytics.definitions.firebase.FirebaseEventSource
import net.quamera.customer.analytics.definitions.firebase.FirebaseEventSourceContainer
import net.quamera.customer.analytics.definitions.firebase.FirebaseEventSourcePayload

/**
 * Serializable so that a chosen source can be stored or passed along with Java serialization.
 */
sealed class CustomerReviewActionEventSource : FirebaseEventSourceContainer, Serializable {

    data object Push : CustomerReviewActionEventSource() {
        override val source = FirebaseEventSource.Push
    }

    data object ReviewPopUp : CustomerReviewActionEventSource() {
        override val source = FirebaseEventSource.ReviewPopUp
    }

    data object ReviewDetails : CustomerReviewActionEventSource() {
        override val source = FirebaseEventSource.ReviewDetails
    }

    data object BookingDetails : CustomerReviewActionEventSource() {
        override val source = FirebaseEventSource.BookingDetails
    }

    data object ProfileReviews : CustomerReviewActionEventSource() {
        override val source = FirebaseEventSource.ProfileReviews
    }

    data object BusinessDetails : CustomerReviewActionEventSource() {
        override val source = FirebaseEventSource.BusinessDetails
    }

    /**
     * Fallback for sources with no fixed case; as a data class, two instances holding the same
     * string are equal.
     */
    data class Custom(
        val customSource: String,
    ) : CustomerReviewActionEventSource() {

        // A new payload wrapping the custom source is built on every access.
        override val source: FirebaseEventSourcePayload
            get() = object : FirebaseEventSourcePayload {
                override val value = customSource
            }
    }
}
