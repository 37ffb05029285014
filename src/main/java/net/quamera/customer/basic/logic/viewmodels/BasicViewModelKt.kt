/*
 * Gives one name to BasicViewModel with every type parameter projected as out. Extension functions
 * and callers can then accept any concrete subclass without restating ten resolver bounds.
 */
package net.quamera.customer.basic.logic.viewmodels

import net.quamera.customer.basic.logic.resolvers.BasicAnalyticsResolver
import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver
import net.quamera.customer.basic.logic.resolvers.BasicExternalToolsResolver
import net.quamera.customer.basic.logic.resolvers.BasicFirestoreResolver
import net.quamera.customer.basic.logic.resolvers.BasicLegacyResultResolver
import net.quamera.customer.basic.logic.resolvers.BasicLocalizationHelperResolver
import net.quamera.customer.basic.logic.resolvers.BasicRequestsResolver
import net.quamera.customer.basic.logic.resolvers.BasicResourcesResolver
import net.quamera.customer.basic.logic.resolvers.BasicUtilsResolver
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject

/**
 * Because every parameter is an out projection, members that take one of these types as input
 * cannot be called through this alias. Reading such members yields the bound types.
 */
typealias BasicViewModel02 = BasicViewModel<
        out CommonEntryDataObject,
        out BasicRequestsResolver,
        out BasicResourcesResolver,
        out BasicCacheResolver,
        out BasicAnalyticsResolver,
        out BasicLegacyResultResolver,
        out BasicLocalizationHelperResolver,
        out BasicUtilsResolver,
        out BasicExternalToolsResolver,
        out BasicFirestoreResolver>
