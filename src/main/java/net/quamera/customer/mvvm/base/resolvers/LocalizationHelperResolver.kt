/*
 * App-level alias of BasicLocalizationHelperResolver, bound to RealLocalizationHelperResolver in
 * ResolversModule.
 */
package net.quamera.customer.mvvm.base.resolvers

import net.quamera.customer.basic.logic.resolvers.BasicLocalizationHelperResolver

interface LocalizationHelperResolver : BasicLocalizationHelperResolver
