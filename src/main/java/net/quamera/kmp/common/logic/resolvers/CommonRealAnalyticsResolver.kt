/*
 * Abstract base for CommonAnalyticsResolver, which is empty, so it adds no members.
 */
package net.quamera.kmp.common.logic.resolvers

abstract class CommonRealAnalyticsResolver : CommonAnalyticsResolver
