/*
 * App-level alias of BasicResourcesResolver, bound to RealResourcesResolver in ResolversModule.
 */
package net.quamera.customer.mvvm.base.resolvers

import net.quamera.customer.basic.logic.resolvers.BasicResourcesResolver

interface ResourcesResolver : BasicResourcesResolver
