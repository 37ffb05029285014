/*
 * App-level alias of BasicLegacyResultResolver, bound to RealLegacyResultResolver in
 * ResolversModule.
 */
package net.quamera.customer.mvvm.base.resolvers

import net.quamera.customer.basic.logic.resolvers.BasicLegacyResultResolver

interface LegacyResultResolver : BasicLegacyResultResolver
