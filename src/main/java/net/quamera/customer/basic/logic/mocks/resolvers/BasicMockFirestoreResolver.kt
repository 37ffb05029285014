/*
 * Provides one shared instance combining CoreMockFirestoreResolver behaviour with the
 * BasicFirestoreResolver interface.
 */
package net.quamera.customer.basic.logic.mocks.resolvers

import net.quamera.common.base.core.logic.mocks.resolvers.CoreMockFirestoreResolver
import net.quamera.customer.basic.logic.resolvers.BasicFirestoreResolver

object BasicMockFirestoreResolver: CoreMockFirestoreResolver(), BasicFirestoreResolver
