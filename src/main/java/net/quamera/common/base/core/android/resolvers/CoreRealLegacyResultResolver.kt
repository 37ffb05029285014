/*
 * Abstract CoreLegacyResultResolver that adds no members, leaving every method to subclasses.
 */
package net.quamera.common.base.core.android.resolvers

import net.quamera.common.base.core.logic.resolvers.CoreLegacyResultResolver

abstract class CoreRealLegacyResultResolver : CoreLegacyResultResolver
