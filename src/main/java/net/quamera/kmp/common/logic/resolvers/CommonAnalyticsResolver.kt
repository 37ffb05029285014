/*
 * Declares no members; it bounds ANALYTICS_RESOLVER in CommonResolvers.
 */
package net.quamera.kmp.common.logic.resolvers

interface CommonAnalyticsResolver
