package net.quamera.shared.marketingcloud.impl.featureflag

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow

import net.quamera.shared.featuremanagement.api.featureflag.FeatureFlags
import net.quamera.shared.featuremanagement.api.featureflag.isEnabled
import net.quamera.shared.featuremanagement.api.featureflag.model.FeatureFlag
import net.quamera.shared.featuremanagement.api.model.EmptyFeatureManagementContext
import net.quamera.shared.featuremanagement.api.model.FeatureManagementContext

/**
 * Observes whether a [FeatureFlag] is enabled.
 *
 * The current value is emitted immediately. If it resolves enabled, the flow completes.
 * Otherwise it waits for the online config to be loaded and emits the value resolved again
 * with [isEnabled]. Repeated equal values are not emitted.
 */
public fun observeEnabledResolvingOnlineConfig(
    featureFlags: FeatureFlags,
    flag: FeatureFlag<Boolean>,
    context: FeatureManagementContext = EmptyFeatureManagementContext,
): Flow<Boolean> = flow {
    val enabled = featureFlags.isEnabled(flag, context)
    emit(enabled)
    // Enabled is treated as final, so there is no wait for the online config.
    if (enabled) {
        return@flow
    }

    // Suspends until the online config loads. If it never loads, only the first false is emitted.
    featureFlags.awaitOnlineConfigLoaded()
    // If the flag is still false, distinctUntilChanged drops this repeat.
    emit(featureFlags.isEnabled(flag, context))
}.distinctUntilChanged()
