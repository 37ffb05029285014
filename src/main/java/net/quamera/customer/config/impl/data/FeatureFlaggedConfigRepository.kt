/*
 * Sends every ConfigRepository call to one delegate, chosen once on first use from the
 * ConfigStoreDualWrite flag. The Provider means RealConfigRepository is built only when the flag
 * is on. Because the class is a singleton, a later flag change has no effect for the rest of the
 * process.
 */
package net.quamera.customer.config.impl.data

import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

import kotlinx.coroutines.flow.Flow

import net.quamera.customer.config.api.domain.ConfigRepository
import net.quamera.customer.config.api.model.Config
import net.quamera.customer.config.api.testfixtures.FakeConfigRepository
import net.quamera.customer.featuremanagement.definitions.featureflag.CustomerFeatureFlags
import net.quamera.shared.featuremanagement.api.featureflag.FeatureFlags
import net.quamera.shared.featuremanagement.api.featureflag.isEnabled

@Singleton
class FeatureFlaggedConfigRepository @Inject constructor(
    featureFlags: FeatureFlags,
    realProvider: Provider<RealConfigRepository>,
) : ConfigRepository {
    // Picked on first use: the real repository when the flag is on, otherwise an in-memory fake
    private val delegate: ConfigRepository by lazy {
        // The flag is read on the first access to flow, get or set, not at injection time.
        if (featureFlags.isEnabled(flag = CustomerFeatureFlags.ConfigStoreDualWrite)) {
            realProvider.get()
        } else {
            // With the flag off, config is kept only in memory and starts as null in each process.
            FakeConfigRepository()
        }
    }

    /**
     * A getter, so the lazy choice is made on first read instead of at construction.
     */
    override val flow: Flow<Config?> get() = delegate.flow
    override suspend fun get(): Config? = delegate.get()
    override suspend fun set(config: Config) = delegate.set(config = config)
}
