/*
 * Wraps the Qualaroo SDK, and every call is gated by FEATURE_QUALAROO. initialize sets the API key
 * and clears the showing flag. Each show helper builds key/value pairs and passes them to
 * showSurvey. showSurvey enforces a minimum gap since the last shown time, which
 * SurveyEventReceiver records. It then sets the language, the user id and common properties before
 * showing the release or test alias. Exceptions in both entry points are caught and printed, so
 * they never reach the caller.
 */
package net.quamera.customer.utils

import com.qualaroo.Qualaroo
import net.quamera.common.base.utils.StringUtils
import net.quamera.customer.QuameraApplication
import net.quamera.customer.R
import net.quamera.customer.basic.logic.utils.CategoryUtils
import net.quamera.customer.basic.logic.utils.date.DateUtils
import net.quamera.customer.data.BookingNavigationParams
import net.quamera.customer.utils.analytics.AnalyticsConstants
import net.quamera.customer.utils.analytics.EventUtils
import net.quamera.customer.utils.featuremanagement.FeatureFlags
import java.util.Calendar

object QualarooUtils {
    /**
     * Compared with hours since the stored timestamp, so 23 hours since the last survey means it
     * is skipped and 24 means it is shown.
     */
    private const val SURVEY_MIN_HOURS_INTERVAL = 24

    // user-related properties
    private const val PROPERTY_APPOINTMENT_AMOUNT = "appointment_amount"
    private const val PROPERTY_APPOINTMENT_COMPLETED = "appointment_completed"
    private const val PROPERTY_APPOINTMENT_ID = "appointment_id"
    private const val PROPERTY_APP_VERSION = "app_version"
    private const val PROPERTY_BOOK_AGAIN = "book_again"
    private const val PROPERTY_BUSINESS_CATEGORY = "business_category"
    private const val PROPERTY_COUNTRY_CODE = "country_code"
    private const val PROPERTY_DEVICE_TYPE = "device_type"
    private const val PROPERTY_GENDER_CODE = "gender_code"
    private const val PROPERTY_HOURS_TO_APPOINTMENT = "hours_to_appointment"
    private const val PROPERTY_PAYMENT_TYPE = "payment_type"
    private const val PROPERTY_SINGLE_BOOKING = "single_booking"
    private const val VALUE_NONE = "none"

    @JvmStatic
    fun initialize(application: QuameraApplication) {
        if (FeatureFlags.isEnabled(FeatureFlags.FEATURE_QUALAROO)) {
            try {
                Qualaroo.initializeWith(application).setApiKey(application.getString(R.string.qualaroo_api_key)).init()
                // Resets the flag on each initialization, so a true value left from an earlier run
                // does not carry over.
                QuameraApplication.setFlagInPreferences("qualaroo_survey_showing", false)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    @JvmStatic
    fun showBookingProcessExperienceSurvey(isAppointmentCompleted: Boolean) {
        // The value is the string "true" or "false".
        val properties = listOf(PROPERTY_APPOINTMENT_COMPLETED to StringUtils.toStringOrEmpty(isAppointmentCompleted.toString()))
        showSurvey(Survey.BOOKING_PROCESS_EXPERIENCE, properties)
    }

    @JvmStatic
    fun showCustomerCancelAppointmentSurvey(appointmentId: Int) {
        val properties = listOf(PROPERTY_APPOINTMENT_ID to appointmentId.toString())
        showSurvey(Survey.BOOKING_CANCELLATION, properties)
    }

    @JvmStatic
    fun showSurvey(survey: Survey, properties: List<Pair<String, String?>>? = null) {
        if (FeatureFlags.isEnabled(FeatureFlags.FEATURE_QUALAROO)) {
            try {
                // Nothing is set on the SDK while inside the gap, so skipped calls leave the user
                // properties unchanged.
                if (QuameraApplication.hoursBetweenNowAndCachedDate("qualaroo_survey_last_shown_timestamp") >= SURVEY_MIN_HOURS_INTERVAL) {
                    val qualaroo = Qualaroo.getInstance()
                    qualaroo.setPreferredLanguage(QuameraApplication.getLocale().language)

                    val userId = EventUtils.getUserId()
                    // The user id is set only when one is available; otherwise no user id is set
                    // here.
                    if (userId != null) {
                        qualaroo.setUserId(userId)
                    }

                    qualaroo.setUserProperty(PROPERTY_APP_VERSION, VersionUtils.getApplicationVersionNameWithoutBuildNumber())
                    qualaroo.setUserProperty(PROPERTY_DEVICE_TYPE, "Android")
                    qualaroo.setUserProperty(PROPERTY_COUNTRY_CODE, QuameraApplication.getApiCountry())
                    qualaroo.setUserProperty(PROPERTY_GENDER_CODE, QuameraApplication.getGender()?.toString())

                    // Caller properties are applied after the common ones, and null values are
                    // passed through as they are.
                    if (properties != null) {
                        for (property in properties) {
                            qualaroo.setUserProperty(property.first, property.second)
                        }
                    }

                    // Uses the test alias only when the selected server is dev and the survey has
                    // a non-empty testName. For example, CX_TRIGGERED_PAYMENT on dev uses its test
                    // alias, while BOOKING_CANCELLATION on dev falls back to its release alias.
                    qualaroo.showSurvey(
                        if (!QuameraApplication.getAppPreferences().selectedServer.isDev || survey.testName.isNullOrEmpty()) survey.releaseName else survey.testName
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Collects six properties describing the booking and payment before delegating to showSurvey.
     */
    fun showCxTriggeredPaymentSurvey(bookingNavigationParams: BookingNavigationParams, method: String?) {
        val survey = Survey.CX_TRIGGERED_PAYMENT

        val properties = mutableListOf<Pair<String, String?>>()

        // True only when the booking_source event property equals the BookAgain value; a missing
        // key gives false.
        val isFromBookAgain = bookingNavigationParams.eventProperties["booking_source"] == AnalyticsConstants.BookingSource.BookAgain.value
        properties.add(PROPERTY_BOOK_AGAIN to isFromBookAgain.toString())
        // The category of the appointment's business, by the internal name analytics reports.
        val businessCategory = CategoryUtils.findCategoryById(
            bookingNavigationParams.appointmentDetails?.business?.primaryCategory, QuameraApplication.getCacheResolver()
        )?.internalName
        properties.add(PROPERTY_BUSINESS_CATEGORY to businessCategory)
        // If appointmentDetails is null, the safe call gives null and toString turns it into the
        // string "null".
        properties.add(PROPERTY_SINGLE_BOOKING to bookingNavigationParams.appointmentDetails?.isSingleBooking().toString())
        properties.add(PROPERTY_APPOINTMENT_AMOUNT to bookingNavigationParams.appointmentDetails?.total)
        // A null or empty method is reported as none.
        properties.add(PROPERTY_PAYMENT_TYPE to if (method.isNullOrEmpty()) VALUE_NONE else method)

        val now = Calendar.getInstance().time
        val hoursToAppointment = DateUtils.hoursBetween(now, bookingNavigationParams.appointmentDetails?.bookedFromAsDate)
        properties.add(PROPERTY_HOURS_TO_APPOINTMENT to hoursToAppointment.toString())

        showSurvey(survey, properties)
    }

    /**
     * testName defaults to null, and only the payment survey defines one.
     */
    enum class Survey(val releaseName: String, val testName: String? = null){
        BOOKING_PROCESS_EXPERIENCE("android_booking_process_experience_aarrr"),
        CX_TRIGGERED_PAYMENT("android_symetria_x_quamera___cx_engagement_team", "symetria_x_quamera_test"),
        BOOKING_CANCELLATION("android_booking_cancellations___cx_booking_team")
    }
}
