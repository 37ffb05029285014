/*
 * Declares no members; it bounds LEGACY_RESULT_RESOLVER in CommonResolvers.
 */
package net.quamera.kmp.common.logic.resolvers

interface CommonLegacyResultResolver
