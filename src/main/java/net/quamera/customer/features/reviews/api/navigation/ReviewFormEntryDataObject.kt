/*
 * Holds the one mode value passed to the review form when it opens, and the sealed Mode decides
 * which of three argument sets the form gets.
 */
package net.quamera.customer.features.reviews.api.navigation

import java.io.Serializable
import java.time.LocalDateTime

import net.quamera.customer.features.reviews.api.analytics.CustomerReviewActionEventSource
import net.quamera.customer.features.reviews.api.domain.model.Review
import net.quamera.customer.features.reviews.api.domain.model.ReviewBusiness
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject

data class ReviewFormEntryDataObject(val mode: Mode) : CommonEntryDataObject() {
	/**
	 * Being sealed, a when over Mode can cover Basic, DeepLink and Edit with no else branch, and
	 * its Serializable type extends to each variant's fields.
	 */
	sealed interface Mode : Serializable {
		data class Basic(
			val business: ReviewBusiness,
			val reviewSource: CustomerReviewActionEventSource,
			val appointmentId: Int?,
			val appointmentDate: LocalDateTime?,
			val serviceNames: List<String>
		) : Mode

		/**
		 * Carries only a business id, not a ReviewBusiness, plus a nullable secret.
		 */
		data class DeepLink(
			val businessId: Int,
			val reviewSource: CustomerReviewActionEventSource,
			val secret: String?
		) : Mode

		data class Edit(
			val business: ReviewBusiness,
			val reviewSource: CustomerReviewActionEventSource,
			val review: Review
		) : Mode
	}
}
