/*
 * Test double for ConsentRepository that returns the enabled flag and the status fixed at
 * construction. It counts setConsents calls instead of storing the consents.
 */
package net.quamera.shared.analytics.api.consent.testdoubles

import java.util.concurrent.atomic.AtomicInteger
import net.quamera.shared.analytics.api.consent.ConsentRepository
import net.quamera.shared.analytics.api.consent.model.AnalyticsConsentStatus
import net.quamera.shared.analytics.api.consent.model.ServiceConsent

class FakeConsentsRepository(
    private val enabled: Boolean,
    private val status: AnalyticsConsentStatus,
) : ConsentRepository {

    /**
     * AtomicInteger keeps the count correct when calls come from several threads or coroutines.
     */
    private val _setConsentsInvokeCounter = AtomicInteger(0)

    val setConsentsInvokeCounter: Int
        get() = _setConsentsInvokeCounter.get()

    override fun isEnabled(): Boolean = enabled

    override suspend fun getStatus(): AnalyticsConsentStatus {
        return status
    }

    /**
     * The consents passed in are ignored; only the number of calls is recorded.
     */
    override fun setConsents(consents: List<ServiceConsent>) {
        _setConsentsInvokeCounter.incrementAndGet()
    }
}
