/*
 * Wraps an experiment client behind a feature flag. initialize builds the client, choosing the API
 * key by the server's dev flag, and forwards each assignment to the given analyticsResolver.
 * getAssignment identifies the subject by user id or device id, asks the client for a string
 * variant with a set of attributes, reports a missing or changed variant through
 * RealAnalyticsResolver, and caches the parsed variant through ExperimentUtils. While FEATURE_EPPO
 * is off, initialize does nothing and getAssignment returns null.
 */
package net.quamera.customer.utils

import net.quamera.customer.BuildConfig
import net.quamera.customer.QuameraApplication
import net.quamera.customer.R
import net.quamera.customer.constants.FeatureFlags
import net.quamera.customer.lib.connection.request.Request
import net.quamera.customer.lib.connection.response.experiment.ExperimentVariant
import net.quamera.customer.utils.analytics.AnalyticsConstants
import net.quamera.customer.utils.analytics.AnalyticsResolver
import net.quamera.customer.utils.analytics.EventUtils
import net.quamera.customer.utils.analytics.RealAnalyticsResolver
import s6.ExperimentClient
import t6.Attributes

object EppoUtils {

    const val EXPERIMENT_SERVICE_TYPE_MENU = "Experiment_ServiceTypeMenu"
    const val EXPERIMENT_FAKE_TIME_SLOTS = "fake_time_slots"

    @JvmStatic
    fun initialize(application: QuameraApplication, analyticsResolver: AnalyticsResolver) {
        if (!FeatureFlags.FEATURE_EPPO.isEnabled()) return
        try {
            ExperimentClient.Builder()
                .apiKey(
                    application.getString(
                        if (Request.server?.isDev == true) R.string.eppo_api_key_test
                        else R.string.eppo_api_key_prod
                    )
                )
                .onAssignment { assignment ->
                    analyticsResolver.reportExperimentAction(
                        assignment.experiment,
                        "experiment_assignment",
                        "variation_assigned",
                        mapOf(
                            "subject" to assignment.subject,
                            "variation" to assignment.variation,
                            "assignment_timestamp" to assignment.timestamp,
                            "subject_type" to assignment.attributes["subject_type"]?.value
                        )
                    )
                }
                .withContext(application)
                .build()
        } catch (e: Exception) {
            // A build failure is only printed, and the app goes on; getAssignment then falls into
            // its own catch and returns null.
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun getAssignment(experimentName: String, identification: Identification): String? {
        if (!FeatureFlags.FEATURE_EPPO.isEnabled()) return null
        try {
            val identificationValue = when (identification) {
                Identification.USER_ID -> EventUtils.getUserId()
                Identification.FINGERPRINT -> Request.deviceId
            }
            // Without an id, the method returns before it queries the client or touches the cache.
            if (identificationValue == null) return null
            val assignedVariant = ExperimentClient.getInstance().getStringAssignment(
                identificationValue,
                experimentName,
                Attributes().apply {
                    // The subject_type value matches the source of the id: a user id marks a real
                    // user, and a device id marks a pseudo user.
                    this["subject_type"] = when (identification) {
                        Identification.USER_ID -> AnalyticsConstants.SubjectType.CX_USER.value
                        Identification.FINGERPRINT -> AnalyticsConstants.SubjectType.CX_PSEUDO_USER.value
                    }
                    this["country"] = QuameraApplication.getApiCountry()
                    // user_id is set only when a user id exists, but fingerprint is always set,
                    // even from a fingerprint-based lookup.
                    EventUtils.getUserId()?.let {
                        this["user_id"] = it
                    }
                    this["fingerprint"] = Request.deviceId
                    this["app_version"] = VersionUtils.getApplicationVersionNameWithoutBuildNumber()
                    this["app_version_code"] = BuildConfig.VERSION_CODE
                }
            )
            // A null variant leads to a no_variation_assigned report, and that null is still
            // cached below.
            val variant = ExperimentVariant.fromString(assignedVariant)
            val previousVariant = ExperimentUtils.getCachedExperimentVariant(experimentName)
            if (variant == null) {
                RealAnalyticsResolver.reportExperimentAction(
                    experimentName,
                    "experiment_assignment",
                    "no_variation_assigned",
                    mapOf("subject" to identificationValue)
                )
            }
            // The change is reported only when a variant was cached before. For example, a cached
            // A followed by an unparsable result sends both no_variation_assigned and
            // variation_changed, with a null variation.
            if (previousVariant != null && variant != previousVariant) {
                RealAnalyticsResolver.reportExperimentAction(
                    experimentName,
                    "experiment_assignment",
                    "variation_changed",
                    mapOf(
                        "subject" to identificationValue,
                        "variation" to variant?.value,
                        "previous_variation" to previousVariant.value
                    )
                )
            }
            // The cache is overwritten on every successful call, so the next call compares against
            // this result.
            ExperimentUtils.saveExperimentVariant(experimentName, variant)
            // Returns the raw string from the client, not the parsed ExperimentVariant.
            return assignedVariant
        } catch (e: Throwable) {
            // Any Throwable, including one from the client lookup, gives null; when that happens
            // before saving, the cache keeps its old value.
            return null
        }
    }

    /**
     * Selects whether the subject is the logged-in user id or the device id.
     */
    enum class Identification {
        USER_ID, FINGERPRINT
    }
}
