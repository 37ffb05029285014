/*
 * Joins CommonMockUtilsResolver behaviour with the CoreUtilsResolver contract and adds no members.
 */
package net.quamera.common.base.core.logic.mocks.resolvers

import net.quamera.common.base.core.logic.resolvers.CoreUtilsResolver
import net.quamera.kmp.common.logic.mocks.resolvers.CommonMockUtilsResolver

abstract class CoreMockUtilsResolver : CommonMockUtilsResolver(), CoreUtilsResolver
