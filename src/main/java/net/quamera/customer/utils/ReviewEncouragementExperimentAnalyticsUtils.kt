/*
 * Builds analytics attributes for the full-review and short-review events and reports each through
 * AnalyticsResolver as a customer temporary action. Full reviews use the FULL_REVIEW screen name
 * and short reviews use SHORT_REVIEW. Optional values are added only when non-null. The subbooking
 * id is prefixed by EventUtils using the cache. The caller's action string is matched to a
 * CustomerTemporaryActionEventAction entry.
 */
package net.quamera.customer.utils

import java.io.Serializable
import net.quamera.customer.mvvm.base.resolvers.CacheResolver
import net.quamera.customer.utils.analytics.AnalyticsResolver
import net.quamera.customer.basic.logic.utils.analytics.BasicEventUtils as EventUtils
import net.quamera.customer.basic.logic.utils.analytics.features.customertemporaryaction.CustomerTemporaryActionEventAction
import net.quamera.customer.basic.logic.utils.analytics.features.customertemporaryaction.CustomerTemporaryActionScreenName

object ReviewEncouragementExperimentAnalyticsUtils {

    @JvmStatic
    fun reportFullReviewEvent(
        eventAction: String,
        subbookingId: Int,
        rating: Int?,
        withPhotos: Boolean?,
        description: String?,
        reviewSource: String,
        analyticsResolver: AnalyticsResolver,
        cacheResolver: CacheResolver
    ) {
        val attributes = mutableMapOf<String, Serializable>()
        // A null prefixed id is recorded as an empty string, so the key is always present.
        attributes["subbooking_id"] = EventUtils.getIdWithPrefix(subbookingId, cacheResolver = cacheResolver).orEmpty()
        attributes["Review_Source"] = reviewSource

        // A null rating or photo flag leaves its key out of the map entirely.
        rating?.let { attributes["rating"] = rating }
        withPhotos?.let { attributes["with_photos"] = withPhotos }
        // The description is cut down by the EventUtils helper, and a null result becomes an empty
        // string.
        description?.let { attributes["description"] =
                EventUtils.trimPropertyValueToMax100Signs(description).orEmpty()
        }

        analyticsResolver.reportCustomerTemporaryAction(
            CustomerTemporaryActionScreenName.FULL_REVIEW,
            eventAction.toCustomerTemporaryActionEventAction(),
            attributes
        )
    }

    @JvmStatic
    fun reportShortReviewEvent(
        eventAction: String,
        subbookingId: Int,
        rating: Int?,
        analyticsResolver: AnalyticsResolver,
        cacheResolver: CacheResolver
    ) {
        val attributes = mutableMapOf<String, Serializable>()
        // Uses the same subbooking_id and rating keys as the full review, without source, photos
        // or description.
        attributes["subbooking_id"] = EventUtils.getIdWithPrefix(subbookingId, cacheResolver = cacheResolver).orEmpty()

        rating?.let { attributes["rating"] = rating }

        analyticsResolver.reportCustomerTemporaryAction(
            CustomerTemporaryActionScreenName.SHORT_REVIEW,
            eventAction.toCustomerTemporaryActionEventAction(),
            attributes
        )
    }

    // The caller's action string, e.g. "view_opened", names the Firebase event action.
    private fun String.toCustomerTemporaryActionEventAction() =
        CustomerTemporaryActionEventAction.entries.first { it.action.value == this }
}
