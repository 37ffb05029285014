/*
 * Implements each resolver call as a one-line forward, with two feature-management paths. Calls
 * typed by Eppo's FeatureFlag go to EppoUtils with a plain attribute map, and the three flag
 * getters first strip null values. Calls typed by the shared FeatureFlag and Experiment go to the
 * injected services with a FeatureManagementContext. The only state is the two injected services,
 * and Crashlytics is looked up through getInstance on every call.
 */
package net.quamera.customer.utils.mvvm

import com.google.firebase.crashlytics.FirebaseCrashlytics
import javax.inject.Inject
import kotlin.time.Duration
import net.quamera.common.base.utils.featuremanagement.Experiment as EppoExperiment
import net.quamera.common.base.utils.featuremanagement.FeatureFlag as EppoFeatureFlag
import net.quamera.customer.basic.logic.resolvers.BasicExternalToolsAppResolver
import net.quamera.customer.basic.logic.utils.datadog.RumCustomAttribute
import net.quamera.customer.basic.logic.utils.datadog.RumCustomView
import net.quamera.customer.utils.datadog.RumGlobalAttribute
import net.quamera.customer.utils.TalsanoUtils
import net.quamera.customer.utils.datadog.DatadogUtils
import net.quamera.customer.utils.featuremanagement.EppoUtils
import net.quamera.kmp.common.logic.datadog.RumCustomActionInterface
import net.quamera.shared.featuremanagement.api.experiment.Experiments
import net.quamera.shared.featuremanagement.api.experiment.model.Experiment
import net.quamera.shared.featuremanagement.api.experiment.model.Variant
import net.quamera.shared.featuremanagement.api.featureflag.FeatureFlags
import net.quamera.shared.featuremanagement.api.featureflag.isEnabled
import net.quamera.shared.featuremanagement.api.featureflag.model.FeatureFlag
import net.quamera.shared.featuremanagement.api.model.FeatureManagementContext

/**
 * Bridges BasicExternalToolsAppResolver to concrete tools. Eppo-typed flags and experiments go
 * through EppoUtils. The shared FeatureFlag and Experiment types go through the injected services.
 * Crashlytics, Datadog and Talsano calls are forwarded directly.
 */
class RealExternalToolsAppResolver @Inject constructor(
    private val experiments: Experiments,
    private val featureFlags: FeatureFlags,
) : BasicExternalToolsAppResolver {

    /**
     * Attributes pass through withoutNullValues first, so {"plan" to "pro", "city" to null}
     * reaches Eppo as {"plan" to "pro"}.
     */
    override fun featureFlagsGet(
        flag: EppoFeatureFlag,
        defaultValue: Boolean,
        customSubjectAttributes: Map<String, Any?>
    ): Boolean {
        return EppoUtils.getBoolAssignmentForFeatureFlag(
            featureFlag = flag,
            defaultValue = defaultValue,
            customSubjectAttributes = customSubjectAttributes.withoutNullValues()
        )
    }

    /**
     * This overload is picked over the later featureFlagsGetString by its EppoFeatureFlag and map
     * parameters. Null attributes are stripped the same way.
     */
    override fun featureFlagsGetString(
        flag: EppoFeatureFlag,
        defaultValue: String,
        customSubjectAttributes: Map<String, Any?>
    ): String {
        return EppoUtils.getStringAssignmentForFeatureFlag(
            featureFlag = flag,
            defaultValue = defaultValue,
            customSubjectAttributes = customSubjectAttributes.withoutNullValues()
        )
    }

    /**
     * Same attribute filtering as the boolean and string getters, returning an Int assignment.
     */
    override fun featureFlagsGetInt(
        flag: EppoFeatureFlag,
        defaultValue: Int,
        customSubjectAttributes: Map<String, Any?>
    ): Int {
        return EppoUtils.getIntAssignmentForFeatureFlag(
            featureFlag = flag,
            defaultValue = defaultValue,
            customSubjectAttributes = customSubjectAttributes.withoutNullValues(),
        )
    }

    /**
     * No default value or attribute map here; the FeatureFlags service decides the result from the
     * flag and context.
     */
    override fun isEnabled(
        flag: FeatureFlag<Boolean>,
        context: FeatureManagementContext,
    ): Boolean =
        featureFlags.isEnabled(flag, context)

    /**
     * The FeatureFlag<String> overload of featureFlagsGetString. It takes no default, and the
     * value comes from featureFlags.get.
     */
    override fun featureFlagsGetString(
        flag: FeatureFlag<String>,
        context: FeatureManagementContext,
    ): String =
        featureFlags.get(flag, context)

    /**
     * No Crashlytics reference is kept. Each call asks getInstance for it.
     */
    override fun firebaseCrashlyticsRecordException(exception: Exception) {
        FirebaseCrashlytics.getInstance().recordException(exception)
    }

    override fun firebaseCrashlyticsSetCustomKey(key: String, value: String) {
        FirebaseCrashlytics.getInstance().setCustomKey(key, value)
    }

    /**
     * Reports EppoUtils' own state; this class tracks none.
     */
    override fun eppoIsInitialized(): Boolean {
        return EppoUtils.isInitialized()
    }

    /**
     * Suspends while EppoUtils waits. The timeout and whether the callback runs are decided there,
     * and the callback is passed through as is.
     */
    override suspend fun eppoOnOnlineConfigLoadedWithTimeout(timeout: Duration, callback: () -> Unit) {
        EppoUtils.onOnlineConfigLoadedWithTimeout(
            timeout,
            callback,
        )
    }

    /**
     * Unlike the featureFlagsGet methods, the map is passed as given, so null values reach
     * EppoUtils. The result may be null, as the return type allows.
     */
    override fun eppoGetAssignment(experiment: EppoExperiment, customSubjectAttributes: Map<String, Any?>): String? {
        return EppoUtils.getAssignmentOrForcedVariantForExperiment(
            experiment = experiment,
            customSubjectAttributes = customSubjectAttributes
        )
    }

    /**
     * Resolved with the caller's context. getCachedExperimentVariant below takes only the
     * experiment.
     */
    override fun getExperimentVariant(
        experiment: Experiment<Variant>,
        context: FeatureManagementContext,
    ): Variant =
        experiments.getVariant(
            experiment = experiment,
            context = context,
        )

    override fun getCachedExperimentVariant(experiment: Experiment<Variant>): Variant =
        experiments.getCachedVariant(experiment)

    /**
     * A null user id is forwarded as is here and to Talsano, unlike Crashlytics below.
     */
    override fun datadogSetRumUserIdAttribute(userId: String?) {
        DatadogUtils.setUserIdAttribute(userId = userId)
    }

    override fun datadogApplyConsent(granted: Boolean) {
        DatadogUtils.applyConsent(granted)
    }

    /**
     * A null value is forwarded unchanged to DatadogUtils.
     */
    override fun datadogAddRumGlobalAttribute(rumGlobalAttribute: RumGlobalAttribute, value: String?) {
        DatadogUtils.addRumGlobalAttributeValue(rumGlobalAttribute, value)
    }

    override fun datadogRemoveRumGlobalAttribute(rumGlobalAttribute: RumGlobalAttribute) {
        DatadogUtils.removeRumGlobalAttributeValue(rumGlobalAttribute)
    }

    /**
     * Both the attribute map and its values may be null, and both are forwarded as received.
     */
    override fun datadogReportRumCustomAction(
        action: RumCustomActionInterface,
        attributes: Map<RumCustomAttribute, Any?>?,
    ) {
        DatadogUtils.reportRumCustomAction(action, attributes)
    }

    /**
     * Start and stop are separate forwards; nothing here checks that a stop follows a start for
     * the same action.
     */
    override fun datadogStartRumCustomAction(action: RumCustomActionInterface) {
        DatadogUtils.startRumCustomAction(action)
    }

    override fun datadogStopRumCustomAction(action: RumCustomActionInterface) {
        DatadogUtils.stopRumCustomAction(action)
    }

    override fun datadogReportCustomError(
        throwable: Throwable,
        message: String?,
        attributes: Map<RumCustomAttribute, Any?>?,
    ) {
        // Named arguments keep the throwable, message and attributes in their matching
        // DatadogUtils parameters.
        DatadogUtils.reportRumCustomError(
            throwable = throwable,
            message = message,
            attributes = attributes,
        )
    }

    /**
     * Unlike the action calls, this attribute map is not nullable.
     */
    override fun datadogStartRumCustomView(view: RumCustomView, attributes: Map<RumCustomAttribute, Any?>) {
        DatadogUtils.startRumCustomView(view, attributes)
    }

    override fun firebaseCrashlyticsSetUserId(userId: String?) {
        // Crashlytics gets a non-null String, so a null id is sent as "".
        FirebaseCrashlytics.getInstance().setUserId(userId ?: "")
    }

    override fun talsanoSetUserId(userId: String?) {
        TalsanoUtils.setUserId(userId = userId)
    }

    /**
     * Eppo takes no null attribute values; those keys are left out.
     */
    private fun Map<String, Any?>.withoutNullValues(): Map<String, Any> =
        mapNotNull { (key, value) -> value?.let { key to it } }.toMap()
}
