/*
 * Lets tests choose what feature flags and experiments return by filling in-memory maps through
 * the mock methods before the code under test queries them. Each getter reads its map and, when
 * nothing was mocked, falls back to the caller's default, the flag's own default or the
 * experiment's control variant. The common-base FeatureFlag and Experiment types are keyed by
 * flagName or by the Experiment object itself. The shared featuremanagement types are keyed by
 * key. Reporting calls do nothing, and the online-config wait runs its callback at once.
 */
package net.quamera.customer.basic.logic.mocks.resolvers

import kotlin.time.Duration
import net.quamera.common.base.core.logic.mocks.resolvers.CoreMockExternalToolsResolver
import net.quamera.common.base.utils.featuremanagement.Experiment
import net.quamera.common.base.utils.featuremanagement.FeatureFlag
import net.quamera.customer.basic.logic.resolvers.BasicExternalToolsAppResolver
import net.quamera.customer.basic.logic.utils.datadog.RumCustomAttribute
import net.quamera.customer.basic.logic.utils.datadog.RumCustomView
import net.quamera.customer.utils.datadog.RumGlobalAttribute
import net.quamera.kmp.common.logic.datadog.RumCustomActionInterface
import net.quamera.shared.featuremanagement.api.experiment.model.Variant
import net.quamera.shared.featuremanagement.api.model.FeatureManagementContext

open class BasicMockExternalToolsAppResolver: CoreMockExternalToolsResolver(), BasicExternalToolsAppResolver {
    /**
     * Holds only the names forced on. A name that is absent does not mean false; it means the
     * caller's defaultValue applies.
     */
    private val featureFlagsEnabled = mutableSetOf<String>()
    /**
     * Both featureFlagsGetString overloads read this map, one keyed by flagName and the other by
     * key. A common-base flag and a featuremanagement flag with the same string therefore see the
     * same value.
     */
    private val featureFlagsStrings = mutableMapOf<String, String>()
    /**
     * Unlike featureFlagsEnabled, this map can store an explicit false, which overrides a flag
     * default of true.
     */
    private val featureFlagBoolValues = mutableMapOf<String, Boolean>()
    /**
     * Lookup relies on Experiment's equals and hashCode, and a missing entry yields null from
     * eppoGetAssignment.
     */
    private val legacyExperimentVariants = mutableMapOf<Experiment, String>()
    private val experimentVariants = mutableMapOf<String, Variant>()

    /**
     * Passing false removes the name instead of forcing false. For example, mockFeatureFlag(f,
     * false) followed by featureFlagsGet(f, true, ...) still returns true.
     */
    fun mockFeatureFlag(flag: FeatureFlag, enabled: Boolean = true) {
        featureFlagsEnabled.let { if (enabled) it.add(flag.flagName) else it.remove(flag.flagName) }
    }

    /**
     * Overwrites any earlier value; no method removes an entry once set.
     */
    fun mockFeatureFlagString(flag: FeatureFlag, value: String) {
        featureFlagsStrings[flag.flagName] = value
    }

    /**
     * Stores the value as given, so mocking false makes isEnabled return false even when
     * flag.default is true.
     */
    fun mockFeatureFlag(flag: net.quamera.shared.featuremanagement.api.featureflag.model.FeatureFlag<Boolean>, enabled: Boolean = true) {
        featureFlagBoolValues[flag.key] = enabled
    }

    fun mockExperimentVariant(experiment: Experiment, variant: String) {
        legacyExperimentVariants[experiment] = variant
    }

    /**
     * A later call for the same experiment key replaces the earlier variant.
     */
    fun mockExperimentVariant(
        experiment: net.quamera.shared.featuremanagement.api.experiment.model.Experiment<Variant>,
        variant: Variant
    ) {
        experimentVariants[experiment.key] = variant
    }

    /**
     * customSubjectAttributes is ignored, so only a prior mockFeatureFlag call can change the
     * outcome.
     */
    override fun featureFlagsGet(flag: FeatureFlag, defaultValue: Boolean, customSubjectAttributes: Map<String, Any?>): Boolean {
        return if (featureFlagsEnabled.contains(flag.flagName)) true else defaultValue
    }

    override fun featureFlagsGetString(flag: FeatureFlag, defaultValue: String, customSubjectAttributes: Map<String, Any?>): String {
        return featureFlagsStrings.getOrElse(flag.flagName) { defaultValue }
    }

    override fun featureFlagsGetString(
        flag: net.quamera.shared.featuremanagement.api.featureflag.model.FeatureFlag<String>,
        context: FeatureManagementContext
    ): String {
        return featureFlagsStrings.getOrElse(flag.key) { flag.default }
    }

    /**
     * Int flags have no mocking method, so this always returns defaultValue.
     */
    override fun featureFlagsGetInt(flag: FeatureFlag, defaultValue: Int, customSubjectAttributes: Map<String, Any?>): Int {
        return defaultValue
    }

    override fun isEnabled(
        flag: net.quamera.shared.featuremanagement.api.featureflag.model.FeatureFlag<Boolean>,
        context: FeatureManagementContext
    ): Boolean {
        return featureFlagBoolValues[flag.key] ?: flag.default
    }

    /**
     * Starts false. A test sets it to true before running code that checks eppoIsInitialized.
     */
    var mockedEppoInitialized = false
    override fun eppoIsInitialized(): Boolean {
        return mockedEppoInitialized
    }
    override fun eppoGetAssignment(experiment: Experiment, customSubjectAttributes: Map<String, Any?>): String? {
        return legacyExperimentVariants[experiment]
    }

    override fun getExperimentVariant(
        experiment: net.quamera.shared.featuremanagement.api.experiment.model.Experiment<Variant>,
        context: FeatureManagementContext
    ): Variant {
        // Identical to getCachedExperimentVariant, so cached and live lookups never differ. The
        // context is ignored.
        return experimentVariants[experiment.key] ?: experiment.variants.control
    }

    override fun getCachedExperimentVariant(experiment: net.quamera.shared.featuremanagement.api.experiment.model.Experiment<Variant>): Variant {
        return experimentVariants[experiment.key] ?: experiment.variants.control
    }

    /**
     * The qualified super call picks BasicExternalToolsAppResolver's own implementation. The two
     * overrides below use the same qualified call.
     */
    override fun isInExperimentVariant(
        experiment: net.quamera.shared.featuremanagement.api.experiment.model.Experiment<Variant>,
        variant: Variant,
        context: FeatureManagementContext
    ): Boolean {
        return super<BasicExternalToolsAppResolver>.isInExperimentVariant(experiment, variant, context)
    }

    override fun isInAnyNonControlExperimentVariant(
        experiment: net.quamera.shared.featuremanagement.api.experiment.model.Experiment<Variant>,
        context: FeatureManagementContext
    ): Boolean {
        return super<BasicExternalToolsAppResolver>.isInAnyNonControlExperimentVariant(experiment, context)
    }

    override fun eppoIsInExperiment(experiment: Experiment, subjectKeys: List<String>, customSubjectAttributes: Map<String, Any?>): Boolean {
        return super<BasicExternalToolsAppResolver>.eppoIsInExperiment(experiment, subjectKeys, customSubjectAttributes)
    }

    /**
     * The Datadog, Crashlytics and Talsano overrides below do nothing, so tests never report.
     */
    override fun datadogReportCustomError(throwable: Throwable, message: String?, attributes: Map<RumCustomAttribute, Any?>?) {
    }

    override fun datadogReportRumCustomAction(action: RumCustomActionInterface, attributes: Map<RumCustomAttribute, Any?>?) {
    }

    override fun datadogAddRumGlobalAttribute(rumGlobalAttribute: RumGlobalAttribute, value: String?) {
    }

    override fun datadogRemoveRumGlobalAttribute(rumGlobalAttribute: RumGlobalAttribute) {
    }

    override fun datadogSetRumUserIdAttribute(userId: String?) {
    }

    override fun datadogApplyConsent(granted: Boolean) {
    }

    override fun datadogStartRumCustomView(view: RumCustomView, attributes: Map<RumCustomAttribute, Any?>) {
    }

    override fun firebaseCrashlyticsRecordException(exception: Exception) {
    }

    override fun firebaseCrashlyticsSetCustomKey(key: String, value: String) {
    }

    override fun firebaseCrashlyticsSetUserId(userId: String?) {
    }

    override fun talsanoSetUserId(userId: String?) {
    }

    // Runs the callback right away, ignoring the timeout
    override suspend fun eppoOnOnlineConfigLoadedWithTimeout(timeout: Duration, callback: () -> Unit) {
        // The callback runs inline in the calling coroutine, so its effects are already visible
        // when this suspend call returns.
        callback()
    }
}
