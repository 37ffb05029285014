/*
 * Joins CommonMockAnalyticsResolver behaviour with the CoreAnalyticsResolver contract and adds no
 * members of its own.
 */
package net.quamera.common.base.core.logic.mocks.resolvers

import net.quamera.common.base.core.logic.resolvers.CoreAnalyticsResolver
import net.quamera.kmp.common.logic.mocks.resolvers.CommonMockAnalyticsResolver

abstract class CoreMockAnalyticsResolver : CommonMockAnalyticsResolver(), CoreAnalyticsResolver
