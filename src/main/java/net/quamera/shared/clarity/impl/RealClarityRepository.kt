package net.quamera.shared.clarity.impl

import android.content.Context
import com.microsoft.clarity.Clarity
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import net.quamera.shared.clarity.api.ClarityConfig
import net.quamera.shared.clarity.api.ClarityRepository
import net.quamera.shared.clarity.impl.data.ClarityDataSource

/**
 * Real implementation of ClarityRepository using Clarity SDK.
 *
 * Initialization is feature-flag gated via ClarityDataSource.isFeatureEnabled().
 * Consent is set independently via setConsent() and is a no-op until initialize() has been called.
 */
@Singleton
class RealClarityRepository @Inject constructor(
    @ApplicationContext private val context: Context,
    private val clarityDataSource: ClarityDataSource
) : ClarityRepository {

    private var initialized = false

    override fun initialize(config: ClarityConfig) {
        // The flag is read on every call, so a call made after the flag turns on still
        // initializes.
        if (!clarityDataSource.isFeatureEnabled() || initialized) return
        Clarity.initialize(context, com.microsoft.clarity.ClarityConfig(config.projectId))
        initialized = true
    }

    override fun setConsent(granted: Boolean) {
        // Consent given before initialize is dropped, not replayed afterwards.
        if (!initialized) return
        // Both SDK consent arguments receive the same value.
        Clarity.consent(granted, granted)
    }
}
