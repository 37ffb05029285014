package net.quamera.customer.shared.clarity.impl.data

import javax.inject.Inject

import net.quamera.customer.featuremanagement.definitions.featureflag.CustomerFeatureFlags
import net.quamera.shared.clarity.impl.data.ClarityDataSource
import net.quamera.shared.featuremanagement.api.featureflag.FeatureFlags
import net.quamera.shared.featuremanagement.api.featureflag.isEnabled

/**
 * App-side [ClarityDataSource]: binds the library's feature-flag check to Quamera's flag and the
 * generic [FeatureFlags] service.
 */
class RealClarityDataSource @Inject constructor(
    private val featureFlags: FeatureFlags,
) : ClarityDataSource {

    /**
     * The flag is read on each call, not cached, so the result follows what FeatureFlags reports
     * at that moment.
     */
    override fun isFeatureEnabled(): Boolean =
        featureFlags.isEnabled(CustomerFeatureFlags.Clarity)
}
