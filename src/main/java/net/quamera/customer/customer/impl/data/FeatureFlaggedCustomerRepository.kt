package net.quamera.customer.customer.impl.data

import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

import kotlinx.coroutines.flow.Flow

import net.quamera.customer.customer.api.domain.CustomerRepository
import net.quamera.customer.customer.api.model.Customer
import net.quamera.customer.featuremanagement.definitions.featureflag.CustomerFeatureFlags
import net.quamera.shared.featuremanagement.api.featureflag.FeatureFlags
import net.quamera.shared.featuremanagement.api.featureflag.isEnabled

/**
 * Feature-flag gate in front of the real Customer store.
 *
 * The [CustomerRepository] singleton delegates to [RealCustomerRepository] when
 * `CustomerFeatureFlags.CustomerStoreDualWrite` is enabled and to
 * no-ops when it is off.
 */
@Singleton
internal class FeatureFlaggedCustomerRepository @Inject constructor(
    featureFlags: FeatureFlags,
    realProvider: Provider<RealCustomerRepository>,
) : CustomerRepository {

    /**
     * The flag is read once, on first use of any member, and the choice then holds for this
     * singleton's lifetime, so later flag changes are not picked up. Through the Provider,
     * RealCustomerRepository is built only when the flag is on.
     */
    private val delegate: CustomerRepository by lazy {
        if (featureFlags.isEnabled(CustomerFeatureFlags.CustomerStoreDualWrite)) {
            realProvider.get()
        } else {
            NoOpCustomerRepository
        }
    }

    /**
     * A getter rather than a stored value, so merely building this class never reads the flag.
     */
    override val flow: Flow<Customer?> get() = delegate.flow

    override suspend fun get(): Customer? = delegate.get()

    override suspend fun set(customer: Customer) = delegate.set(customer)

    override suspend fun clear() = delegate.clear()

    override suspend fun initialize() = delegate.initialize()

    // ------------------------------------------------------------------
    // Migration bridge.
    // ------------------------------------------------------------------

    /**
     * Same gate as above for the legacy non-suspend surface: when the
     * `CustomerStoreDualWrite` flag is off, the migration bridge is a
     * no-op too.
     */
    @Deprecated(
        message = "Migration bridge for legacy sync call sites. Prefer " +
            "suspend get() or the flow in new code; this method will be " +
            "removed once all callers have been migrated."
    )
    /**
     * The deprecated bridges share the same lazy delegate, so calling one first also fixes the
     * flag choice.
     */
    override fun snapshot(): Customer? = delegate.snapshot()

    @Deprecated(
        message = "Migration bridge for legacy non-suspend call sites. " +
            "Prefer suspend set() in new code; will be removed once all " +
            "callers have migrated."
    )
    override fun setAsync(customer: Customer) = delegate.setAsync(customer)

    @Deprecated(
        message = "Migration bridge for legacy non-suspend call sites. " +
            "Prefer suspend clear() in new code; will be removed once all " +
            "callers have migrated."
    )
    override fun clearAsync() = delegate.clearAsync()
}
