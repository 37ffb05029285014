/*
 * Answers boolean and string feature-flag queries for the shared feature-management layer through
 * EppoUtils. Each query wraps the key and the subject's Eppo type in a FeatureFlag. That flag goes
 * to EppoUtils along with the caller's default and the context's targeting attributes.
 * awaitOnlineConfigLoaded lets callers suspend before reading values.
 */
package net.quamera.customer.utils.featuremanagement

import javax.inject.Inject
import javax.inject.Singleton

import net.quamera.common.base.utils.featuremanagement.EppoSubjectType
import net.quamera.common.base.utils.featuremanagement.FeatureFlag
import net.quamera.shared.featuremanagement.api.model.FeatureManagementContext
import net.quamera.shared.featuremanagement.api.model.SubjectKey
import net.quamera.shared.featuremanagement.api.model.targetingAttributes
import net.quamera.shared.featuremanagement.impl.featureflag.data.FeatureFlagsDataSource

@Singleton
class EppoFeatureFlagsDataSource @Inject constructor() : FeatureFlagsDataSource {
    /**
     * The caller's default is passed on as EppoUtils' defaultValue. The result is whatever
     * EppoUtils returns for this flag.
     */
    override fun getBool(
        key: String,
        subject: SubjectKey,
        default: Boolean,
        context: FeatureManagementContext
    ): Boolean = EppoUtils.getBoolAssignmentForFeatureFlag(
        featureFlag = featureFlag(key, subject, context),
        defaultValue = default,
        customSubjectAttributes = context.targetingAttributes()
    )

    override fun getString(
        key: String,
        subject: SubjectKey,
        default: String,
        context: FeatureManagementContext
    ): String = EppoUtils.getStringAssignmentForFeatureFlag(
        featureFlag = featureFlag(key, subject, context),
        defaultValue = default,
        customSubjectAttributes = context.targetingAttributes()
    )

    /**
     * Returns once Eppo has its online config, or after the timeout that Eppo waits for it.
     */
    override suspend fun awaitOnlineConfigLoaded() {
        // The callback is empty because the call is made only for its waiting.
        EppoUtils.onOnlineConfigLoadedWithTimeout {}
    }

    private fun featureFlag(
        key: String,
        subject: SubjectKey,
        context: FeatureManagementContext
    ): FeatureFlag {
        // The subject type is resolved once, here, so a business-fingerprint subject without a
        // BusinessId in the context throws before any Eppo lookup.
        val eppoSubjectType = subject.toEppoSubjectType(context)

        return object : FeatureFlag {
            // Both getters return the captured values, so every read gives the same key and
            // subject type.
            override val flagName: String
                get() = key
            override val type: EppoSubjectType
                get() = eppoSubjectType
        }
    }
}
