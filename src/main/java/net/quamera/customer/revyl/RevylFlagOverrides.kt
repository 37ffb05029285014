package net.quamera.customer.revyl

import net.quamera.customer.featuremanagement.definitions.experiment.CustomerExperiments
import net.quamera.customer.featuremanagement.definitions.featureflag.allCustomerFeatureFlags
import net.quamera.customer.mvvm.base.resolvers.CacheResolver
import net.quamera.customer.utils.featuremanagement.DebugExperimentUtils
import net.quamera.customer.utils.featuremanagement.DebugFeatureFlagUtils
import net.quamera.shared.revylauth.RevylFlagsDecision
import net.quamera.shared.revylauth.RevylFlagsGate

import timber.log.Timber

/**
 * App-side wrapper: wires the library's [RevylFlagsGate] to Quamera customer flags and shared key-value storage.
 */
internal object RevylFlagOverrides {

    /** `programToken` matches the one used for analytics fixtures. */
    val gate: RevylFlagsGate = RevylFlagsGate(
        programToken = "quamera",
        obfuscationEnabled = false,
        allFeatureFlags = allCustomerFeatureFlags,
        experiments = CustomerExperiments.entries,
    )

    /**
     * Saves forced feature flags and experiment variants to the cache and drops the overridden
     * experiments from the stored variants.
     */
    fun save(overrides: RevylFlagsDecision.Accepted, cacheResolver: CacheResolver) {
        Timber.tag("RevylFlagOverrides").i("Revyl flags saved: ${overrides.featureFlags + overrides.experiments}")
        // Accepted flags are added on top of those already forced, so earlier overrides stay in
        // place.
        cacheResolver.commitSerializedObject(
            "feature_flags_forced_for_debug",
            DebugFeatureFlagUtils.getFeatureFlagsForcedForDebug(cacheResolver) + overrides.featureFlags,
        )
        // With map plus, an accepted variant replaces an earlier forced one for the same
        // experiment. Other forced experiments are kept.
        cacheResolver.commitSerializedObject(
            "experiments_variants_forced_for_debug",
            DebugExperimentUtils.getExperimentsForcedForDebug(cacheResolver) + overrides.experiments,
        )
        // Stored variants lose every experiment forced here. Experiments that were not overridden
        // keep their stored variant.
        cacheResolver.commitSerializedObject(
            "experiments_variants",
            cacheResolver.allExperiments - overrides.experiments.keys,
        )
    }
}
