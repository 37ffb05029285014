/*
 * Fixes every resolver type parameter of BasicViewModel for the booking module, using
 * booking-specific analytics, localization and utils resolvers alongside the basic ones. Only the
 * entry-data type is left for subclasses to choose, and the optional Resolvers bundle is handed
 * unchanged to the parent constructor.
 */
package net.quamera.customer.booking.base.viewmodel

import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver
import net.quamera.customer.basic.logic.resolvers.BasicExternalToolsResolver
import net.quamera.customer.basic.logic.resolvers.BasicFirestoreResolver
import net.quamera.customer.basic.logic.resolvers.BasicLegacyResultResolver
import net.quamera.customer.basic.logic.resolvers.BasicRequestsResolver
import net.quamera.customer.basic.logic.resolvers.BasicResourcesResolver
import net.quamera.customer.basic.logic.viewmodels.BasicViewModel
import net.quamera.customer.booking.base.resolvers.AnalyticsResolver
import net.quamera.customer.booking.base.resolvers.LocalizationHelperResolver
import net.quamera.customer.booking.base.resolvers.Resolvers
import net.quamera.customer.booking.base.resolvers.UtilsResolver
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject

/**
 * Subclasses pick only ENTRY_DATA_OBJECT; when resolvers is omitted, BasicViewModel receives null.
 */
abstract class BaseViewModel<ENTRY_DATA_OBJECT : CommonEntryDataObject>(
    resolvers: Resolvers? = null,
) : BasicViewModel<
    ENTRY_DATA_OBJECT,
    BasicRequestsResolver,
    BasicResourcesResolver,
    BasicCacheResolver,
    AnalyticsResolver,
    BasicLegacyResultResolver,
    LocalizationHelperResolver,
    UtilsResolver,
    BasicExternalToolsResolver,
    BasicFirestoreResolver
    >(resolvers)
