/*
 * Lists the booking feature flags, each carrying its flag name string and the analytics subject
 * type it is tied to, exposed through the FeatureFlag interface.
 */
package net.quamera.customer.booking.featuremanagement

import net.quamera.common.base.utils.featuremanagement.FeatureFlag
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants

enum class FeatureFlags(
    override val flagName: String,
    override val type: AnalyticsConstants.SubjectType,
) : FeatureFlag {
    /**
     * Flag name strings are kept exactly as written, including their mixed casing and underscores.
     */
    FEATURE_TOP_GALLERY_WITH_STAFFERS(
        flagName = "Feature_top_gallery_with_staffers",
        type = AnalyticsConstants.SubjectType.FINGERPRINT,
    ),
    FEATURE_SIMPLIFIED_MULTI_BOOKING(
        flagName = "Feature_SimplifiedMultiBooking",
        type = AnalyticsConstants.SubjectType.FINGERPRINT,
    ),
    /**
     * Tied to USER_ID rather than FINGERPRINT, as is FEATURE_SIMPLIFIED_APPOINTMENT_EDIT; the
     * other four entries use FINGERPRINT.
     */
    FEATURE_SIMPLIFIED_BOOK_AGAIN(
        flagName = "Feature_SimplifiedBookAgain",
        type = AnalyticsConstants.SubjectType.USER_ID,
    ),
    FEATURE_SIMPLIFIED_BOOKING_WITH_ADDONS(
        flagName = "Feature_SimplifiedBookingWithAddOns",
        type = AnalyticsConstants.SubjectType.FINGERPRINT,
    ),
    FEATURE_SIMPLIFIED_APPOINTMENT_EDIT(
        flagName = "Feature_SimplifiedAppointmentEdit",
        type = AnalyticsConstants.SubjectType.USER_ID,
    ),
    FEATURE_SIMPLIFIED_BOOKING_WITH_PAYMENTS(
        flagName = "Feature_SimplifiedBookingWithPayments",
        type = AnalyticsConstants.SubjectType.FINGERPRINT,
    ),
}
