/*
 * Declares no members; it bounds LOCALIZATION_HELPER_RESOLVER in CommonResolvers.
 */
package net.quamera.kmp.common.logic.resolvers

interface CommonLocalizationHelperResolver
