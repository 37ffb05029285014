/*
 * Declares the app-facing contract for feature flags, experiment assignment, Datadog RUM
 * reporting, Firebase Crashlytics and a user id setter. Most members are abstract and left to the
 * implementation. The bodied members only derive answers from other members. eppoIsInExperiment
 * matches the result of eppoGetAssignment, while isInExperimentVariant and
 * isInAnyNonControlExperimentVariant compare the result of getExperimentVariant.
 */
package net.quamera.customer.basic.logic.resolvers

import kotlin.time.Duration
import net.quamera.common.base.core.logic.resolvers.CoreExternalToolsResolver
import net.quamera.common.base.utils.featuremanagement.Experiment
import net.quamera.common.base.utils.featuremanagement.FeatureFlag
import net.quamera.customer.basic.logic.utils.datadog.RumCustomAttribute
import net.quamera.customer.basic.logic.utils.datadog.RumCustomView
import net.quamera.customer.utils.datadog.RumGlobalAttribute
import net.quamera.kmp.common.logic.datadog.RumCustomActionInterface
import net.quamera.shared.featuremanagement.api.experiment.model.Variant
import net.quamera.shared.featuremanagement.api.model.EmptyFeatureManagementContext
import net.quamera.shared.featuremanagement.api.model.FeatureManagementContext

interface BasicExternalToolsAppResolver : CoreExternalToolsResolver {

    /**
     * The FeatureFlag here is the imported common type, not the generic FeatureFlag<T> that
     * isEnabled and the second featureFlagsGetString take.
     */
    fun featureFlagsGet(flag: FeatureFlag, defaultValue: Boolean = false, customSubjectAttributes: Map<String, Any?> = emptyMap()): Boolean

    fun featureFlagsGetString(flag: FeatureFlag, defaultValue: String, customSubjectAttributes: Map<String, Any?> = emptyMap()): String

    fun featureFlagsGetInt(flag: FeatureFlag, defaultValue: Int, customSubjectAttributes: Map<String, Any?> = emptyMap()): Int

    /**
     * May return null, and eppoIsInExperiment treats null as not in any listed variant.
     */
    fun eppoGetAssignment(experiment: Experiment, customSubjectAttributes: Map<String, Any?> = emptyMap()): String?

    fun datadogReportRumCustomAction(action: RumCustomActionInterface, attributes: Map<RumCustomAttribute, Any?>? = null)

    /**
     * Unlike datadogStartRumCustomView, the attributes map itself may be null here.
     */
    fun datadogReportCustomError(throwable: Throwable, message: String? = null, attributes: Map<RumCustomAttribute, Any?>? = null)

    fun datadogStartRumCustomView(view: RumCustomView, attributes: Map<RumCustomAttribute, Any?> = emptyMap())

    /**
     * Example: with the default variants ["variant_A"], an assignment of "variant_A" gives true,
     * while any other string or null gives false.
     */
    fun eppoIsInExperiment(
        experiment: Experiment,
        variants: List<String> = listOf("variant_A"),
        customSubjectAttributes: Map<String, Any?> = emptyMap()
    ): Boolean =
        variants.contains(eppoGetAssignment(experiment = experiment, customSubjectAttributes = customSubjectAttributes))

    /**
     * When no context is passed, flags are evaluated against EmptyFeatureManagementContext.
     */
    fun isEnabled(
        flag: net.quamera.shared.featuremanagement.api.featureflag.model.FeatureFlag<Boolean>,
        context: FeatureManagementContext = EmptyFeatureManagementContext
    ): Boolean

    fun featureFlagsGetString(
        flag: net.quamera.shared.featuremanagement.api.featureflag.model.FeatureFlag<String>,
        context: FeatureManagementContext = EmptyFeatureManagementContext
    ): String

    /**
     * Returns a non-null Variant, which both bodied helpers below rely on for comparison.
     */
    fun getExperimentVariant(
        experiment: net.quamera.shared.featuremanagement.api.experiment.model.Experiment<Variant>,
        context: FeatureManagementContext = EmptyFeatureManagementContext
    ): Variant

    /**
     * Comparison uses ==, so Variant's equals decides the match.
     */
    fun isInExperimentVariant(
        experiment: net.quamera.shared.featuremanagement.api.experiment.model.Experiment<Variant>,
        variant: Variant,
        context: FeatureManagementContext = EmptyFeatureManagementContext
    ): Boolean =
        getExperimentVariant(experiment = experiment, context = context) == variant

    /**
     * True for every assigned variant except experiment.variants.control, so an experiment with
     * several treatment variants counts any of them.
     */
    fun isInAnyNonControlExperimentVariant(
        experiment: net.quamera.shared.featuremanagement.api.experiment.model.Experiment<Variant>,
        context: FeatureManagementContext = EmptyFeatureManagementContext
    ): Boolean =
        getExperimentVariant(experiment = experiment, context = context) != experiment.variants.control

    /**
     * value is nullable, and datadogRemoveRumGlobalAttribute is the separate way to drop an
     * attribute.
     */
    fun datadogAddRumGlobalAttribute(rumGlobalAttribute: RumGlobalAttribute, value: String?)

    fun datadogRemoveRumGlobalAttribute(rumGlobalAttribute: RumGlobalAttribute)

    fun datadogSetRumUserIdAttribute(userId: String?)

    fun datadogApplyConsent(granted: Boolean)

    fun eppoIsInitialized(): Boolean

    /**
     * Suspends the caller and bounds the wait for an online configuration by timeout.
     */
    suspend fun eppoOnOnlineConfigLoadedWithTimeout(timeout: Duration, callback: () -> Unit)

    fun firebaseCrashlyticsRecordException(exception: Exception)

    fun firebaseCrashlyticsSetCustomKey(key: String, value: String)

    /**
     * Set user id for firebase crashlytics
     */
    fun firebaseCrashlyticsSetUserId(userId: String?)

    /**
     * Return cached version of [net.quamera.shared.featuremanagement.api.experiment.model.Variant]
     */
    fun getCachedExperimentVariant(experiment: net.quamera.shared.featuremanagement.api.experiment.model.Experiment<Variant>): Variant

    fun talsanoSetUserId(userId: String?)
}
