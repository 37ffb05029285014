package net.quamera.customer.utils.mvvm

import javax.inject.Inject

import net.quamera.customer.basic.android.resolvers.BasicRealLegacyResultResolver
import net.quamera.customer.mvvm.base.resolvers.LegacyResultResolver

/**
 * Binds the basic activity-result reader to the app's LegacyResultResolver type.
 */
class RealLegacyResultResolver @Inject constructor() : BasicRealLegacyResultResolver(), LegacyResultResolver
