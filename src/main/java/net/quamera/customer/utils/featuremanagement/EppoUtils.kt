/*
 * Connects the customer app to a shared experiment-assignment base class: it supplies subject ids
 * and attributes, picks the test or production API key, and sends base-class callbacks on to the
 * cache, analytics, Datadog and Crashlytics. initialize must run first, because the callbacks and
 * the lazy subject provider read the lateinit resolvers it sets.
 * getAssignmentOrForcedVariantForExperiment records the experiment name, prefers a debug-forced
 * variant over the base-class assignment, and can show a debug toast. Assignment-logger callbacks
 * reach analytics only for names that method has recorded.
 */
package net.quamera.customer.utils.featuremanagement

import android.app.Application
import android.content.Context
import cloud.brireto.logging.Assignment
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import net.quamera.customer.BuildConfig
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.StringUtils.formatSafe
import net.quamera.common.base.utils.featuremanagement.EppoCommonUtils
import net.quamera.common.base.utils.featuremanagement.EppoSubjectProvider
import net.quamera.common.base.utils.featuremanagement.EppoSubjectType
import net.quamera.common.base.utils.featuremanagement.Experiment
import net.quamera.common.base.utils.letMoreThanZero
import net.quamera.customer.R
import net.quamera.customer.analytics.features.experimentaction.ExperimentActionEventAction
import net.quamera.customer.analytics.features.experimentaction.ExperimentActionScreenName
import net.quamera.customer.basic.android.utils.ui.UiUtils
import net.quamera.customer.basic.logic.resolvers.BasicExternalToolsAppResolver
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.basic.logic.utils.analytics.BasicEventUtils
import net.quamera.customer.lib.connection.request.Request
import net.quamera.customer.mvvm.base.resolvers.CacheResolver
import net.quamera.customer.mvvm.base.resolvers.ResourcesResolver
import net.quamera.customer.utils.analytics.AnalyticsResolver
import net.quamera.customer.utils.datadog.AppRumCustomAction
import net.quamera.customer.utils.datadog.AppRumCustomAttribute

object EppoUtils : EppoCommonUtils() {

    /**
     * Formats assignment timestamps with milliseconds and a literal Z; the zone is set to UTC so
     * that the Z suffix is accurate.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

    /**
     * Names only ever get added here, and adding a name twice changes nothing;
     * onAssignmentLoggerCalled uses the set to decide which assignments get reported.
     */
    private val resolvedExperimentKeys = ConcurrentHashMap.newKeySet<String>()

    /**
     * Reads cached state on every call, so subjects and attributes follow the current login and
     * config rather than the state at creation.
     */
    private class CustomerSubjectProvider(private val cacheResolver: CacheResolver) : EppoSubjectProvider {

        override fun getSubject(subjectType: EppoSubjectType): String? {
            // USER_ID and FINGERPRINT are matched by equality, while BusinessFingerprint is
            // matched by type because it carries a businessId. That id is joined with the device
            // id in the UNDERSCORE format, so one device gets a separate subject for each
            // business. Any other type yields null.
            return when (subjectType) {
                AnalyticsConstants.SubjectType.USER_ID -> BasicEventUtils.getUserId(withTestEnvPrefix = false, cacheResolver = cacheResolver)
                AnalyticsConstants.SubjectType.FINGERPRINT -> Request.deviceId
                is AnalyticsConstants.SubjectType.BusinessFingerprint -> StringUtils.format2Values(
                    subjectType.businessId,
                    Request.deviceId,
                    StringUtils.Format2Values.UNDERSCORE
                )
                else -> null
            }
        }

        // The fixed keys are always present. Country, deployment level and user_id are added only
        // when their source is non-null, and user_id also needs letMoreThanZero to pass the
        // account id on, so a logged-out user sends no user_id.
        override fun getSubjectAttributes(): Map<String, Any> {
            return buildMap {
                put("app", "android-cust")
                put("app_domain", "customer")
                put("app_version", BuildConfig.VERSION_CODE)
                cacheResolver.getApiCountry()?.let { put("country", it) }
                cacheResolver.getConfig(withoutCheck = true)?.deploymentLevel?.let { put("deployment_level", it) }
                cacheResolver.loggedInAccount?.id?.letMoreThanZero {
                    BasicEventUtils.getIdWithPrefix(id = it, withTestEnvPrefix = false, cacheResolver = cacheResolver)?.let { id ->
                        put("user_id", id)
                    }
                }
                put("fingerprint", Request.deviceId)
            }
        }

    }

    /**
     * Lazy so that cacheResolver, a lateinit set by initialize, is read only on first use;
     * touching this before initialize throws UninitializedPropertyAccessException.
     */
    private val customerSubjectProvider: EppoSubjectProvider by lazy {
        CustomerSubjectProvider(cacheResolver)
    }

    override fun getSubjectProvider(): EppoSubjectProvider = customerSubjectProvider

    override fun onAssignmentLoggerCalled(assignment: Assignment) {
        // only assignments of experiments resolved through getAssignmentOrForcedVariantForExperiment are reported
        if (assignment.featureFlag in resolvedExperimentKeys) {
            // subject_type comes from the subject attributes as a string, and the timestamp goes
            // through the UTC formatter. Holdout fields come from extraLogging and may be null;
            // reportExperimentAction then leaves them out.
            reportExperimentAction(
                experimentName = assignment.experiment,
                subject = assignment.subject,
                subjectType = assignment.subjectAttributes["subject_type"]?.stringValue(),
                timestamp = dateFormat.format(assignment.timestamp),
                variation = assignment.variation,
                holdoutKey = assignment.extraLogging?.get("holdoutKey"),
                holdoutVariation = assignment.extraLogging?.get("holdoutVariation")
            )
        }
    }

    override fun onAssignmentObtained(experiment: Experiment, assignment: String) {
        // these are assignment itself
        ExperimentUtils.saveExperimentVariant(experiment.experimentName, assignment, cacheResolver)
    }

    override fun reportLoadingTime(loadingTimeMs: Long) {
        // Sends the loading time in milliseconds as an attribute of a Datadog RUM custom action.
        externalToolsAppResolver.datadogReportRumCustomAction(
            action = AppRumCustomAction.EPPO_LOADING_ACTION,
            attributes = mapOf(AppRumCustomAttribute.EPPO_LOADING_TIME to loadingTimeMs),
        )
    }

    override fun reportException(exception: Exception) {
        externalToolsAppResolver.firebaseCrashlyticsRecordException(exception = exception)
    }

    /**
     * Only initialize sets these; reading any of them earlier throws.
     */
    private lateinit var appContext: Context
    private lateinit var analyticsResolver: AnalyticsResolver
    internal lateinit var cacheResolver: CacheResolver
    private lateinit var externalToolsAppResolver: BasicExternalToolsAppResolver

    fun initialize(
        application: Application,
        initWithTestEnv: Boolean,
        coroutineScope: CoroutineScope,
        analyticsResolver: AnalyticsResolver,
        cacheResolver: CacheResolver,
        externalToolsAppResolver: BasicExternalToolsAppResolver
    ) {
        // The resolvers are stored before super.initialize, so they are ready before base-class
        // setup begins.
        this.appContext = application
        this.analyticsResolver = analyticsResolver
        this.cacheResolver = cacheResolver
        this.externalToolsAppResolver = externalToolsAppResolver

        // A test environment selects the test API key string resource; any other case uses the
        // production key.
        val apiKeyStringId = when (initWithTestEnv) {
            true -> R.string.eppo_api_key_test
            else -> R.string.eppo_api_key_prod
        }
        val apiKey = application.getString(apiKeyStringId)
        super.initialize(application = application, apiKey = apiKey, coroutineScope = coroutineScope)
    }

    /**
     * First check if there is any experiment forced by debug panel and return it.
     * If not forced, return randomly assigned variant by Eppo.
     * */
    fun getAssignmentOrForcedVariantForExperiment(
        experiment: Experiment,
        customSubjectAttributes: Map<String, Any?> = mapOf(),
    ): String? {
        // The name is recorded before resolving, even for forced variants, so logger callbacks for
        // this experiment are reported from now on.
        resolvedExperimentKeys.add(experiment.experimentName)

        // Debug overrides are keyed by experiment name; a missing entry means the experiment is
        // not forced.
        val forcedVariation: String? =
            DebugExperimentUtils.getExperimentsForcedForDebug(cacheResolver)[experiment.experimentName]
        forcedVariation?.let { onAssignmentObtained(experiment = experiment, assignment = it) }

        // A forced variant skips the base-class lookup. Otherwise null-valued attributes are
        // dropped first, e.g. {"a" to 1, "b" to null} becomes {"a" to 1}.
        val assignment = forcedVariation ?: getAssignmentForExperiment(experiment = experiment, customSubjectAttributes = buildMap { customSubjectAttributes.forEach { (key, value) -> if (value != null) put(key, value) } })

        // Shown only when the cached debug flag is on; isForced selects the source label.
        if(cacheResolver.getFlag("experiments_debug_toast_enabled")) {
            showDebugAssignmentToast(
                experiment = experiment,
                assignment = assignment,
                isForced = forcedVariation != null,
            )
        }

        return assignment
    }

    /**
     * Builds label/value rows for the debug panel. The sample business id "pl-1234" shows what a
     * business fingerprint looks like. Before initialization it returns a single row with an empty
     * key and the disabled message.
     */
    fun printUserContextForDebugFeatureFlags(resourcesResolver: ResourcesResolver): List<Pair<String, String>> {
        return buildList {
            if (isInitialized()) {
                val subjectTemplate = resourcesResolver.getString(R.string.debug_panel_feature_flags_eppo_subject_template)
                listOf(AnalyticsConstants.SubjectType.USER_ID, AnalyticsConstants.SubjectType.FINGERPRINT, AnalyticsConstants.SubjectType.BusinessFingerprint("pl-1234")).forEach {
                    customerSubjectProvider.getSubject(it)?.let { subjectValue ->
                        add(subjectTemplate.formatSafe(it.value) to subjectValue)
                    }
                }
                getSubjectAttributes().forEach { (key, value) ->
                    add(key to value.toString())
                }
            } else {
                add("" to resourcesResolver.getString(R.string.debug_panel_feature_flags_eppo_disabled))
            }
        }
    }

    private fun showDebugAssignmentToast(experiment: Experiment, assignment: String?, isForced: Boolean) {
        val experimentName = experiment.experimentName
        val variantLabel = appContext.getString(R.string.debug_panel_experiments_variant_label)
        // A null or empty assignment is shown as the flag-disabled text instead of a blank.
        val assignmentToShow = assignment.takeIf { !it.isNullOrEmpty() } ?: appContext.getString(R.string.debug_panel_experiments_variant_source_flag_disabled)
        // The <br> breaks split the toast into three lines: the experiment name, the variant line
        // and the source line.
        val assignmentSourceText = "%s<br>%s %s<br>%s %s".formatSafe(experimentName,
            variantLabel, assignmentToShow,
            appContext.getString(R.string.debug_panel_experiments_source_label),
            appContext.getString(if(isForced) R.string.debug_panel_experiments_forced else R.string.debug_panel_experiments_variant_source_randomly_assigned)
        )
        UiUtils.showSuccessToast(context = appContext, text = assignmentSourceText)
    }

    /**
     * Every event uses the fixed assignment screen and action. Optional fields that are null are
     * omitted rather than sent, while app_domain and subject are always included.
     */
    private fun reportExperimentAction(
        experimentName: String,
        subject: String,
        subjectType: String?,
        timestamp: String?,
        variation: String?,
        holdoutKey: String?,
        holdoutVariation: String?
    ) {
        val screenName = ExperimentActionScreenName.EXPERIMENT_ASSIGNMENT
        val action = ExperimentActionEventAction.VARIATION_ASSIGNED

        val customAttributes = buildMap {
            put("app_domain", "customer")
            put("subject", subject)

            subjectType?.let { put("subject_type", it) }
            timestamp?.let { put("assignment_timestamp", it) }
            variation?.let { put("variation", it) }
            holdoutKey?.let { put("holdout_key", it) }
            holdoutVariation?.let { put("holdout_variation", it) }
        }

        analyticsResolver.reportExperimentAction(
            experimentName = experimentName,
            screenName = screenName,
            eventAction = action,
            additionalProperties = customAttributes,
        )
    }

}
