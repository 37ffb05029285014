/*
 * Declares no members; it bounds RESOURCES_RESOLVER in CommonResolvers.
 */
package net.quamera.kmp.common.logic.resolvers

interface CommonResourcesResolver
