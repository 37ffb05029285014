/*
 * Fills the Firestore slot of BasicResolvers and adds no members to CoreFirestoreResolver.
 */
package net.quamera.customer.basic.logic.resolvers

import net.quamera.common.base.core.logic.resolvers.CoreFirestoreResolver

interface BasicFirestoreResolver : CoreFirestoreResolver {
}
