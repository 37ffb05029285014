/*
 * Declares no members; it bounds REQUESTS_RESOLVER in CommonResolvers.
 */
package net.quamera.kmp.common.logic.resolvers

interface CommonRequestsResolver
