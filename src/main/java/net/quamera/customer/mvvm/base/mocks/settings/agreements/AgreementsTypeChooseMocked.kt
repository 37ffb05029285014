/*
 * Two extensions with the same name set the consent inputs for choosing an agreements type. The
 * one on the cache resolver replaces the mocked Config. The one on the external tools resolver
 * toggles the medical consents feature flag.
 */
package net.quamera.customer.mvvm.base.mocks.settings.agreements

import net.quamera.customer.lib.data.config.Config
import net.quamera.customer.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.customer.mvvm.base.mocks.resolvers.MockExternalToolsResolver
import net.quamera.customer.utils.featuremanagement.FeatureFlags

data object AgreementsTypeChooseMocked {

    /**
     * Builds a Config with only gdpr given; other fields keep the Config defaults.
     */
    fun MockCacheResolver.mockConsents(
        gdprEnabled: Boolean,
    ) {
        mockedConfig = Config(
            gdpr = gdprEnabled,
        )
    }

    fun MockExternalToolsResolver.mockConsents(
        medicalDataEnabled: Boolean,
    ) {
        // This flag is separate from the Config, so gdpr and medical consents can be switched
        // independently.
        mockFeatureFlag(
            flag = FeatureFlags.FEATURE_SHOW_QUAMERA_MED_CONSENTS,
            enabled = medicalDataEnabled,
        )
    }
}
