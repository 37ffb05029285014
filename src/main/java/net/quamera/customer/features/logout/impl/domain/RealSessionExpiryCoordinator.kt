/*
 * Uses one atomic flag, shared app-wide through the singleton scope, to keep more than one
 * session-expiry logout from starting at a time.
 */
package net.quamera.customer.features.logout.impl.domain

import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import javax.inject.Singleton
import net.quamera.customer.features.logout.api.domain.SessionExpiryCoordinator

@Singleton
internal class RealSessionExpiryCoordinator @Inject constructor() : SessionExpiryCoordinator {

    private val inProgress = AtomicBoolean(false)

    /**
     * Only the first caller after a reset gets true, and concurrent callers get false until reset
     * clears the flag.
     */
    override fun tryBegin(): Boolean = inProgress.compareAndSet(false, true)

    override fun reset() {
        inProgress.set(false)
    }
}
