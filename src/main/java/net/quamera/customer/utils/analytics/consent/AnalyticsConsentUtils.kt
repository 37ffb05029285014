/*
 * Sets up the consent SDK, reports whether consent must be collected, and applies the user's
 * choice for each service to the matching analytics or attribution library. init must run first,
 * because it sets the private initialized flag, and both isApplicable and check depend on that
 * flag together with the remote config switch. check turns the SDK's callback API into a
 * suspending call that returns an AnalyticsConsentStatus. apply then sends each consent, by its
 * template id, to the matching library.
 */
package net.quamera.customer.utils.analytics.consent

import android.content.Context
import com.facebook.FacebookSdk
import com.google.firebase.analytics.FirebaseAnalytics
import com.usercentrics.sdk.Usercentrics
import com.usercentrics.sdk.UsercentricsOptions
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import net.quamera.common.base.utils.analytics.SegmentCommonUtils
import net.quamera.customer.R
import net.quamera.customer.basic.android.utils.appsflyer.AppsFlyerUtils
import net.quamera.customer.basic.android.utils.branch.BranchUtils
import net.quamera.customer.basic.logic.resolvers.BasicExternalToolsAppResolver
import net.quamera.customer.mvvm.base.resolvers.CacheResolver
import net.quamera.customer.utils.datadog.DatadogUtils
import net.quamera.customer.utils.featuremanagement.FeatureFlags

object AnalyticsConsentUtils {

    /**
     * These are the template ids the SDK reports for each service. apply matches consents against
     * them exactly and ignores any other id.
     */
    private const val BRANCH_TEMPLATE_ID = "Me_LwKiEK"
    private const val FIREBASE_TEMPLATE_ID = "42vRvlulK96R-F"
    private const val FACEBOOK_TEMPLATE_ID = "ocv9HNX_g"
    private const val APPSFLYER_TEMPLATE_ID = "Gx9iMF__f"
    private const val SEGMENT_TEMPLATE_ID = "O97xcRJFR"
    private const val DATADOG_TEMPLATE_ID = "P7XVa18qr"

    /**
     * Only init sets this, after the SDK is initialized, and nothing resets it, so it stays true
     * for the life of the process.
     */
    private var initialized = false

    fun isApplicable(cacheResolver: CacheResolver) =
        initialized && cacheResolver.getConfig()?.usercentricsEnabled == true

    fun init(
        context: Context,
        defaultLanguage: String,
        externalToolsAppResolver: BasicExternalToolsAppResolver,
    ) {
        // When the feature flag is off, the SDK is never initialized, so initialized stays false
        // and check returns NotApplicable.
        if (!externalToolsAppResolver.featureFlagsGet(FeatureFlags.FEATURE_USERCENTRICS)) {
            return
        }

        val settingsId = context.getString(R.string.usercentrics_settings_id)
        Usercentrics.initialize(
            context,
            UsercentricsOptions(
                settingsId = settingsId,
                defaultLanguage = defaultLanguage
            )
        )

        initialized = true
    }

    suspend fun check(cacheResolver: CacheResolver): AnalyticsConsentStatus {
        if (!isApplicable(cacheResolver)) {
            return AnalyticsConsentStatus.NotApplicable
        }
        // Both callbacks resume the coroutine, and a failure is returned as an Error status
        // instead of being thrown.
        return suspendCoroutine { continuation ->
            Usercentrics.isReady(
                onSuccess = { status ->
                    val consent = status.consents.toServiceConsent()
                    val value = if (status.shouldCollectConsent) {
                        AnalyticsConsentStatus.CollectConsents(consent)
                    } else {
                        AnalyticsConsentStatus.CollectConsentsNotRequired(consent)
                    }
                    continuation.resume(value)
                },
                onFailure = { e ->
                    continuation.resume(AnalyticsConsentStatus.Error(e))
                },
            )
        }
    }

    fun apply(
        context: Context,
        consents: List<AnalyticsServiceConsent>,
        cacheResolver: CacheResolver,
    ) {
        // An empty list, which the banner helpers produce on a null response, changes nothing.
        if (consents.isNotEmpty()) {
            // Missing config counts as not under GDPR. This flag is passed only to the Branch and
            // AppsFlyer handlers.
            val gdpr = cacheResolver.getConfig()?.gdpr == true

            consents.forEach {
                when (it.id) {
                    BRANCH_TEMPLATE_ID -> BranchUtils.applyConsent(gdpr, it.hasConsent)
                    // Segment takes an opt-out flag, so the consent is inverted: granted consent
                    // gives optOut(false).
                    SEGMENT_TEMPLATE_ID -> SegmentCommonUtils.optOut(!it.hasConsent)
                    FIREBASE_TEMPLATE_ID -> {
                        val status = if (it.hasConsent) {
                            FirebaseAnalytics.ConsentStatus.GRANTED
                        } else {
                            FirebaseAnalytics.ConsentStatus.DENIED
                        }
                        // A single granted or denied status is applied to all four Firebase
                        // consent types.
                        val consentMap = mapOf(
                            FirebaseAnalytics.ConsentType.AD_STORAGE to status,
                            FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE to status,
                            FirebaseAnalytics.ConsentType.AD_USER_DATA to status,
                            FirebaseAnalytics.ConsentType.AD_PERSONALIZATION to status,
                        )
                        FirebaseAnalytics.getInstance(context)
                            .setConsent(consentMap)
                    }

                    FACEBOOK_TEMPLATE_ID -> FacebookSdk.setAutoLogAppEventsEnabled(it.hasConsent)
                    APPSFLYER_TEMPLATE_ID -> {
                        AppsFlyerUtils.applyConsent(gdpr, it.hasConsent)
                    }

                    DATADOG_TEMPLATE_ID -> DatadogUtils.applyConsent(it.hasConsent)
                }
            }
        }
    }
}
