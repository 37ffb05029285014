/*
 * Result contract for the where step. It is launched with a WhereEntryDataObject and yields a
 * WhereExitDataObject, and outputClass names that exit type for the base contract.
 */
package net.quamera.customer.features.searchhub.impl.hub.navigation

import net.quamera.customer.features.searchhub.api.where.navigation.WhereEntryDataObject
import net.quamera.customer.features.searchhub.api.where.navigation.WhereExitDataObject
import net.quamera.shared.navigation.NavigationResultContract

class WhereResultContract :
    NavigationResultContract<WhereEntryDataObject, WhereExitDataObject>(
        outputClass = WhereExitDataObject::class.java,
    )
