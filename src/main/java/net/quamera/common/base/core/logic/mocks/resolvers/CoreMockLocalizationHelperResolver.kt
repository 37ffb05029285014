/*
 * Abstract CoreLocalizationHelperResolver that adds no members, leaving every method to
 * subclasses.
 */
package net.quamera.common.base.core.logic.mocks.resolvers

import net.quamera.common.base.core.logic.resolvers.CoreLocalizationHelperResolver

abstract class CoreMockLocalizationHelperResolver : CoreLocalizationHelperResolver
