/*
 * Collects the external tool calls used by booking code as BasicExternalToolsResolver overrides:
 * crash recording, feature flags, Eppo experiment assignments and Datadog RUM attributes and
 * custom actions.
 */
package net.quamera.customer.booking.base.resolvers

import fu.LegacyApi

import net.quamera.customer.basic.logic.resolvers.BasicExternalToolsResolver
import net.quamera.customer.lib.data.featuremanagement.ExperimentVariant
import net.quamera.customer.utils.datadog.RumGlobalAttribute
import net.quamera.customer.utils.featuremanagement.Experiment
import net.quamera.customer.utils.featuremanagement.FeatureFlag

import sz.RumCustomAction

interface ExternalToolsResolver : BasicExternalToolsResolver {
    override fun firebaseCrashlyticsRecordException(exception: Exception)
    override fun featureFlagsGet(flag: FeatureFlag): Boolean
    /**
     * The caller supplies the default, so the result is never null.
     */
    override fun featureFlagsGetString(flag: FeatureFlag, default: String): String
    /**
     * Returns a nullable assignment; eppoIsInitialized is a separate query.
     */
    override fun eppoGetAssignment(experiment: Experiment): String?
    override fun eppoIsInitialized(): Boolean
    override fun datadogSetRumUserIdAttribute()
    /**
     * Takes a nullable value.
     */
    override fun datadogAddRumGlobalAttribute(attribute: RumGlobalAttribute, value: String?)
    override fun datadogRemoveRumGlobalAttribute(attribute: RumGlobalAttribute)
    override fun datadogStartRumCustomAction(action: RumCustomAction)
    override fun datadogStopRumCustomAction(action: RumCustomAction)
    /**
     * The attribute map is nullable and star-projected.
     */
    override fun datadogReportRumCustomAction(action: RumCustomAction, attributes: Map<*, *>?)

    /**
     * Returns an ExperimentVariant rather than the String that eppoGetAssignment gives.
     */
    @LegacyApi
    override fun eppoGetAssignmentOld(experiment: Experiment): ExperimentVariant?
}
