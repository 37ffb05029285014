/*
 * Serves feature flags and experiment assignments from in-memory collections that callers fill
 * through the mock helper methods, while the crash-reporting and Datadog calls do nothing. Flags
 * and variants must be mocked before the code that reads them runs; anything not mocked reads as
 * disabled, as the caller's default string, or as no assignment.
 */
package net.quamera.customer.booking.mvvm.mocks

import net.quamera.customer.basic.logic.mocks.resolvers.BasicMockExternalToolsResolver
import net.quamera.customer.basic.logic.utils.datadog.RumCustomAttribute
import net.quamera.customer.basic.logic.utils.datadog.RumGlobalAttribute
import net.quamera.customer.basic.logic.utils.featuremanagement.Experiment
import net.quamera.customer.basic.logic.utils.featuremanagement.FeatureFlag
import net.quamera.customer.lib.data.featuremanagement.ExperimentVariant
import net.quamera.kmp.common.logic.datadog.RumCustomActionInterface
import kotlin.time.Duration

@Suppress("detekt:TooManyFunctions")
open class MockExternalToolsAppResolver : BasicMockExternalToolsResolver() {

    /**
     * Reported by eppoIsInitialized; false until a caller sets it.
     */
    var mockedEppoInitialized: Boolean = false

    /**
     * Mocked feature flag values
     */
    private val featureFlagsEnabled = mutableSetOf<String>()
    /**
     * String flag values keyed by flag name, filled by mockFeatureFlagString and read by
     * featureFlagsGetString.
     */
    private val featureFlagsStrings = mutableMapOf<String, String>()

    /**
     * Mocked experiment values
     */
    private val experimentVariants = mutableMapOf<Experiment, String>()

    /**
     * Deprecated now, use experimentVariants instead
     */
    private val experimentVariantsOld = mutableMapOf<Experiment, ExperimentVariant>()

    var googlePlayServicesAvailable: Boolean = true

    /**
     * A flag is on only while its name is in the set, which only mockFeatureFlag changes.
     */
    override fun featureFlagsGet(flag: FeatureFlag): Boolean {
        return featureFlagsEnabled.contains(flag.flagName)
    }

    override fun featureFlagsGetString(flag: FeatureFlag, defaultValue: String): String {
        return featureFlagsStrings[flag.flagName] ?: defaultValue
    }

    override fun datadogAddRumGlobalAttribute(rumGlobalAttribute: RumGlobalAttribute, value: String?) {
        // No - op
    }

    override fun datadogRemoveRumGlobalAttribute(rumGlobalAttribute: RumGlobalAttribute) {
        // No-op
    }

    override fun datadogReportRumCustomAction(action: RumCustomActionInterface, attributes: Map<RumCustomAttribute, Any?>?) {
        // No-op
    }

    override fun eppoIsInitialized(): Boolean = mockedEppoInitialized

    /**
     * The callback runs at once and the timeout is never waited on, so callers continue as if the
     * online config had already loaded.
     */
    override suspend fun eppoOnOnlineConfigLoadedWithTimeout(timeout: Duration, callback: (() -> Unit)?) {
        callback?.invoke()
    }

    /**
     * Returns null for any experiment without a variant set through mockExperimentVariant; the
     * attributes are ignored.
     */
    override fun eppoGetAssignment(experiment: Experiment, customSubjectAttributes: List<Pair<String, Boolean>>): String? {
        return experimentVariants[experiment]
    }

    @Suppress("detekt:DEPRECATION")
    @Deprecated("For new experiments use eppoGetAssignment returning String?")
    override fun eppoGetAssignmentOld(experiment: Experiment): ExperimentVariant? {
        // Looked up in the separate old-style map, not in experimentVariants, so variants mocked
        // with mockExperimentVariant do not appear here.
        return experimentVariantsOld[experiment]
    }

    override fun firebaseCrashlyticsRecordException(exception: Exception) {
        // No-op
    }

    override fun datadogSetRumUserIdAttribute() {}

    /**
     * Enabling adds the name and disabling removes it, so repeated calls leave the flag in
     * whatever state the last call chose.
     */
    fun mockFeatureFlag(flag: FeatureFlag, enabled: Boolean = true) {
        if (enabled) {
            featureFlagsEnabled.add(flag.flagName)
        } else {
            featureFlagsEnabled.remove(flag.flagName)
        }
    }

    /**
     * A later call for the same flag overwrites the earlier value.
     */
    fun mockFeatureFlagString(flag: FeatureFlag, value: String) {
        featureFlagsStrings[flag.flagName] = value
    }

    /**
     * Sets mock experiment variant per assignment.
     */
    fun mockExperimentVariant(experiment: Experiment, variant: String) {
        experimentVariants[experiment] = variant
    }
}
