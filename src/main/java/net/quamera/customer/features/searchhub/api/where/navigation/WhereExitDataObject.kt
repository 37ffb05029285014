package net.quamera.customer.features.searchhub.api.where.navigation

import net.quamera.customer.features.searchhub.api.search.model.SearchLocation
import net.quamera.shared.navigation.ExitDataObject

/**
 * Exit data of the where step.
 *
 * @property location The location the user picked.
 */
data class WhereExitDataObject(
    val location: SearchLocation,
) : ExitDataObject()
