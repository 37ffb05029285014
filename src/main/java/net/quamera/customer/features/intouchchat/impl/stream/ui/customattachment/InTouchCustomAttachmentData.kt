/*
 * Wraps an attachment's resolved type and its raw extra-data map, and exposes typed, read-only
 * views of its call-to-action fields. Only ctaId is read from the top level; the other fields come
 * from a nested map under the additional-data key. Each getter reads the map again on every access
 * and gives null when a key is missing or holds another type.
 */
package net.quamera.customer.features.intouchchat.impl.stream.ui.customattachment

import net.quamera.customer.features.intouchchat.impl.utils.roundToIntOrNull

data class InTouchCustomAttachmentData(
    val type: InTouchCustomAttachmentTypePayload,
    private val extraData: Map<String, Any>,
) {
    val ctaId: String?
        get() = extraData[CTA_ID_KEY] as? String

    val ctaText: String?
        get() = additionalData?.get(CTA_TEXT_KEY) as? String

    val businessLocationLink: String?
        get() = additionalData?.get(BUSINESS_LOCATION_LINK_KEY) as? String

    /**
     * The value is cast to Double, so a number stored as Int or Long fails the cast and gives null
     * before any rounding.
     */
    val nextUpcomingAppointment: Int?
        get() = (additionalData?.get(NEXT_UPCOMING_APPOINTMENT_KEY) as? Double).roundToIntOrNull()

    val businessId: Int?
        get() = (additionalData?.get(BUSINESS_ID_KEY) as? Double).roundToIntOrNull()

    /**
     * The nested map is looked up anew for each field; a non-map value makes every nested field
     * null.
     */
    private val additionalData: Map<*, *>?
        get() = extraData[ADDITIONAL_DATA_KEY] as? Map<*, *>

    companion object {
        private const val CTA_ID_KEY = "cta_id"
        private const val ADDITIONAL_DATA_KEY = "additional_data"
        private const val CTA_TEXT_KEY = "cta_text"
        private const val BUSINESS_LOCATION_LINK_KEY = "business_location_link"
        private const val NEXT_UPCOMING_APPOINTMENT_KEY = "next_upcoming_appointment"
        private const val BUSINESS_ID_KEY = "business_id"
    }
}
