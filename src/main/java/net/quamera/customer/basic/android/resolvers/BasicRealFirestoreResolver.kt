/*
 * Singleton that joins CoreRealFirestoreResolver's implementation with the BasicFirestoreResolver
 * interface and adds no members.
 */
package net.quamera.customer.basic.android.resolvers

import net.quamera.common.base.core.android.resolvers.CoreRealFirestoreResolver
import net.quamera.customer.basic.logic.resolvers.BasicFirestoreResolver

object BasicRealFirestoreResolver : CoreRealFirestoreResolver(), BasicFirestoreResolver
