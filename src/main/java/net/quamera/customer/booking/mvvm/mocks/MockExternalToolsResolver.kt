/*
 * Test double that takes its mock behaviour from BasicMockExternalToolsResolver and hands every
 * BasicExternalToolsAppResolver member to a MockExternalToolsAppResolver instance. Its properties
 * and mock methods all forward to that same delegate, so a test sets up flags, experiments and
 * availability in one object through this class.
 */
package net.quamera.customer.booking.mvvm.mocks

import net.quamera.customer.basic.logic.mocks.resolvers.BasicMockExternalToolsResolver
import net.quamera.customer.basic.logic.resolvers.BasicExternalToolsAppResolver
import net.quamera.customer.basic.logic.utils.featuremanagement.Experiment
import net.quamera.customer.basic.logic.utils.featuremanagement.FeatureFlag

/**
 * Passing in a shared delegate lets a test configure it directly as well; the default creates a
 * new one for each instance.
 */
class MockExternalToolsResolver(
    private val externalToolsAppResolver: MockExternalToolsAppResolver = MockExternalToolsAppResolver(),
) : BasicMockExternalToolsResolver(),
    BasicExternalToolsAppResolver by externalToolsAppResolver {

    /**
     * Both reads and writes go straight to the delegate, and this class keeps no copy of the
     * value.
     */
    var mockedEppoInitialized: Boolean
        get() = externalToolsAppResolver.mockedEppoInitialized
        set(value) {
            externalToolsAppResolver.mockedEppoInitialized = value
        }

    var googlePlayServicesAvailable: Boolean
        get() = externalToolsAppResolver.googlePlayServicesAvailable
        set(value) {
            externalToolsAppResolver.googlePlayServicesAvailable = value
        }

    /**
     * With the default, mockFeatureFlag(flag) marks the flag as enabled.
     */
    fun mockFeatureFlag(
        flag: FeatureFlag,
        enabled: Boolean = true,
    ) {
        externalToolsAppResolver.mockFeatureFlag(flag = flag, enabled = enabled)
    }

    fun mockFeatureFlagString(
        flag: FeatureFlag,
        value: String,
    ) {
        externalToolsAppResolver.mockFeatureFlagString(flag = flag, value = value)
    }

    fun mockExperimentVariant(
        experiment: Experiment,
        variant: String,
    ) {
        externalToolsAppResolver.mockExperimentVariant(experiment = experiment, variant = variant)
    }
}
