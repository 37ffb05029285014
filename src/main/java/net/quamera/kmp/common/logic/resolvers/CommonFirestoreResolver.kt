/*
 * Declares no members; it bounds FIRESTORE_RESOLVER in CommonResolvers.
 */
package net.quamera.kmp.common.logic.resolvers

interface CommonFirestoreResolver
