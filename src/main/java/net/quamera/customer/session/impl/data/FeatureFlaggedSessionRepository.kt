package net.quamera.customer.session.impl.data

import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

import net.quamera.customer.featuremanagement.definitions.featureflag.CustomerFeatureFlags
import net.quamera.customer.session.api.domain.SessionRepository
import net.quamera.customer.session.api.model.AccessToken
import net.quamera.shared.featuremanagement.api.featureflag.FeatureFlags
import net.quamera.shared.featuremanagement.api.featureflag.isEnabled

/**
 * Public entry point for the session feature.
 *
 * Reads the [CustomerFeatureFlags.SessionStoreDualWrite] flag and delegates each call to either
 * [RealSessionRepository] (flag ON) or [NoOpSessionRepository] (flag OFF / default).
 *
 * The flag value is captured at first access and locked for the lifetime of the singleton.
 */
@Singleton
internal class FeatureFlaggedSessionRepository
    @Inject
    constructor(
        featureFlags: FeatureFlags,
        realProvider: Provider<RealSessionRepository>,
    ) : SessionRepository {
        // Captured on first access and held for the lifetime of the singleton.
        private val delegate: SessionRepository by lazy {
            // The flag is read on the first call to any method, not at injection. The Provider
            // means RealSessionRepository is only constructed when the flag is on. Flag changes
            // after that first read have no effect for the lifetime of this singleton.
            if (featureFlags.isEnabled(CustomerFeatureFlags.SessionStoreDualWrite)) realProvider.get() else NoOpSessionRepository
        }

        @Throws(InterruptedException::class)
        override fun get(): AccessToken? = delegate.get()

        override suspend fun set(token: AccessToken) = delegate.set(token)

        override suspend fun clear() = delegate.clear()

        @Deprecated(
            "Migration bridge for legacy non-suspend call sites. Prefer suspend set() in new " +
                "code; will be removed once all callers have migrated.",
        )
        override fun setAsync(token: AccessToken) = delegate.setAsync(token)

        @Deprecated(
            "Migration bridge for legacy non-suspend call sites. Prefer suspend clear() in new " +
                "code; will be removed once all callers have migrated.",
        )
        override fun clearAsync() = delegate.clearAsync()
    }
