/*
 * Wraps the Usercentrics SDK. initialize configures it with the application context and the
 * settings id and language from ConsentConfig. getStatus turns the SDK's callback-based isReady
 * into a suspending call that returns one AnalyticsConsentStatus.
 */
package net.quamera.shared.analytics.impl.consent.data

import android.content.Context
import com.usercentrics.sdk.Usercentrics
import com.usercentrics.sdk.UsercentricsOptions
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.suspendCancellableCoroutine
import net.quamera.shared.analytics.api.consent.ConsentConfig
import net.quamera.shared.analytics.api.consent.model.AnalyticsConsentStatus
import net.quamera.shared.analytics.impl.consent.model.toServiceConsent

class UserCentricDataSource @Inject constructor(
    @ApplicationContext
    private val context: Context,
) {
    fun initialize(config: ConsentConfig) {
        Usercentrics.initialize(
            applicationContext = context,
            options = UsercentricsOptions(
                settingsId = config.settingsId,
                defaultLanguage = config.defaultLanguage,
            ),
        )
    }

    suspend fun getStatus(): AnalyticsConsentStatus {
        // Suspends until one of the two callbacks fires. If the caller is cancelled, for example
        // by the repository's timeout, the continuation becomes inactive.
        return suspendCancellableCoroutine {
            Usercentrics.isReady(
                onSuccess = { status ->
                    if (it.isActive) {
                        val consents = status.consents.toServiceConsent()
                        // When the SDK says consent must still be collected, the mapped consents
                        // are discarded and CollectConsents is returned. Otherwise the consents
                        // are carried in CollectedConsents.
                        val consentStatus = if (status.shouldCollectConsent) {
                            AnalyticsConsentStatus.CollectConsents
                        } else {
                            AnalyticsConsentStatus.CollectedConsents(consents)
                        }
                        it.resumeWith(Result.success(consentStatus))
                    }
                },
                onFailure = { error ->
                    if (it.isActive) {
                        // An SDK failure is delivered as a successful result wrapping Error, so
                        // callers receive a status value rather than an exception.
                        it.resumeWith(Result.success(AnalyticsConsentStatus.Error(error)))
                    }
                }
            )
        }
    }
}
