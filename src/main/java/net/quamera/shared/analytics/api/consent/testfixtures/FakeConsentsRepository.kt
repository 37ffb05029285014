/*
 * Test double for ConsentRepository that returns the enabled flag and status fixed at
 * construction. setConsents ignores its argument and only increments a counter, which
 * setConsentsInvokeCounter exposes.
 */
package net.quamera.shared.analytics.api.consent.testfixtures

import java.util.concurrent.atomic.AtomicInteger
import net.quamera.shared.analytics.api.consent.ConsentRepository
import net.quamera.shared.analytics.api.consent.model.AnalyticsConsentStatus
import net.quamera.shared.analytics.api.consent.model.ServiceConsent

class FakeConsentsRepository(
    private val enabled: Boolean,
    private val status: AnalyticsConsentStatus,
) : ConsentRepository {

    override fun isEnabled(): Boolean = enabled

    /**
     * AtomicInteger keeps the count exact when setConsents is called concurrently from several
     * threads.
     */
    private val _setConsentsCounter = AtomicInteger(0)
    val setConsentsInvokeCounter: Int
        get() = _setConsentsCounter.get()

    override suspend fun getStatus(): AnalyticsConsentStatus = status

    override fun setConsents(consents: List<ServiceConsent>) {
        _setConsentsCounter.incrementAndGet()
    }
}
