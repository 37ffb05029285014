/*
 * Abstract mock base implementing CommonAnalyticsResolver without overriding anything itself.
 */
package net.quamera.kmp.common.logic.mocks.resolvers

import net.quamera.kmp.common.logic.resolvers.CommonAnalyticsResolver

abstract class CommonMockAnalyticsResolver : CommonAnalyticsResolver
