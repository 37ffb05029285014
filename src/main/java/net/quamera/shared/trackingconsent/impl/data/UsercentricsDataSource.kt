/*
 * Turns the consent SDK's readiness callback into a suspending call that yields a ConsentStatus:
 * consents still to collect, the collected consents per service, or the SDK's error.
 */
package net.quamera.shared.trackingconsent.impl.data

import android.content.Context
import com.usercentrics.sdk.Usercentrics
import com.usercentrics.sdk.UsercentricsServiceConsent
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import net.quamera.shared.trackingconsent.api.model.ConsentService
import net.quamera.shared.trackingconsent.api.model.ConsentStatus
import net.quamera.shared.trackingconsent.api.model.ServiceConsent
import net.quamera.shared.analytics.impl.consent.model.toServiceConsent as toAnalyticsServiceConsent

/**
 * Reads the consent SDK, which the application's consent initializer starts.
 */
class UsercentricsDataSource @Inject constructor(
    @ApplicationContext
    private val context: Context,
) {
    /**
     * Both callbacks check isActive, so an answer that arrives after the caller was cancelled, for
     * example by the repository's five-second timeout, is dropped.
     */
    suspend fun getStatus(): ConsentStatus = suspendCancellableCoroutine { continuation ->
        Usercentrics.isReady(
            onSuccess = { status ->
                if (continuation.isActive) {
                    continuation.resume(
                        if (status.shouldCollectConsent) {
                            // When the SDK still wants consent, the consents it already holds are
                            // not returned.
                            ConsentStatus.CollectConsents
                        } else {
                            // Each SDK consent is mapped through the analytics consent model and
                            // then onto ConsentService by constant name.
                            ConsentStatus.CollectedConsents(status.consents.map { it.toServiceConsent() })
                        },
                    )
                }
            },
            onFailure = { error ->
                if (continuation.isActive) continuation.resume(ConsentStatus.Error(error))
            },
        )
    }

    /**
     * Template ids are matched as the analytics consent mapper does.
     */
    private fun UsercentricsServiceConsent.toServiceConsent(): ServiceConsent =
        toAnalyticsServiceConsent().let { ServiceConsent(ConsentService.valueOf(it.service.name), it.isGranted) }
}
