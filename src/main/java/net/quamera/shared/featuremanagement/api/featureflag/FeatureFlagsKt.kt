/*
 * Adds a Boolean shortcut over FeatureFlags.get for on/off flags.
 */
@file:JvmName("FeatureFlagsKt")

package net.quamera.shared.featuremanagement.api.featureflag

import net.quamera.shared.featuremanagement.api.featureflag.model.FeatureFlag
import net.quamera.shared.featuremanagement.api.model.EmptyFeatureManagementContext
import net.quamera.shared.featuremanagement.api.model.FeatureManagementContext

/**
 * The flag type fixes T to Boolean, so the result of get needs no cast.
 */
public fun FeatureFlags.isEnabled(flag: FeatureFlag<Boolean>, context: FeatureManagementContext = EmptyFeatureManagementContext): Boolean = get(flag, context)
