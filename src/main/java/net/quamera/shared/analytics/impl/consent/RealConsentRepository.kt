/*
 * Decides whether analytics consent is active and fetches its status, using the on/off flags in
 * ConsentDataSource and the consent SDK wrapper in UserCentricDataSource. initialize must succeed
 * once before isEnabled can return true. getStatus checks only the config flag, not
 * initialization, and waits at most five seconds for the SDK. setConsents writes each consent to
 * ConsentDataSource in list order.
 */
package net.quamera.shared.analytics.impl.consent

import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import net.quamera.shared.analytics.api.consent.ConsentConfig
import net.quamera.shared.analytics.api.consent.ConsentInitializer
import net.quamera.shared.analytics.api.consent.ConsentRepository
import net.quamera.shared.analytics.api.consent.model.AnalyticsConsentStatus
import net.quamera.shared.analytics.api.consent.model.ServiceConsent
import net.quamera.shared.analytics.impl.consent.data.ConsentDataSource
import net.quamera.shared.analytics.impl.consent.data.UserCentricDataSource

@Singleton
class RealConsentRepository @Inject constructor(
    private val dispatcher: CoroutineDispatcher,
    private val consentDataSource: ConsentDataSource,
    private val userCentricDataSource: UserCentricDataSource,
) : ConsentRepository, ConsentInitializer {

    /**
     * Set to true at most once, so the SDK is initialized only on the first call that gets
     * through.
     */
    private val isInitialized = AtomicBoolean(false)

    override fun isEnabled(): Boolean {
        return isInitialized.get() && consentDataSource.isConsentConfigEnabled()
    }

    override suspend fun initialize(config: ConsentConfig) {
        return withContext(dispatcher) {
            // The feature flag is checked before compareAndSet, so a call made while the feature
            // is off leaves the flag false and a later call can still initialize. Among concurrent
            // callers, only the one whose compareAndSet succeeds runs the SDK setup.
            if (consentDataSource.isConsentFeatureEnabled() && isInitialized.compareAndSet(false, true)) {
                userCentricDataSource.initialize(config)
            }
        }
    }

    override suspend fun getStatus(): AnalyticsConsentStatus {
        if (!consentDataSource.isConsentConfigEnabled()) {
            return AnalyticsConsentStatus.Disabled
        }

        // If the SDK has not answered within five seconds, the block is cancelled and yields null,
        // which is then turned into an Error status.
        return withTimeoutOrNull(5.seconds) {
            userCentricDataSource.getStatus()
        } ?: AnalyticsConsentStatus.Error(IllegalStateException("Timeout while waiting for consent status"))
    }

    override fun setConsents(consents: List<ServiceConsent>) {
        if (consents.isNotEmpty()) {
            consents.forEach { consentDataSource.setConsent(it) }
        }
    }
}
