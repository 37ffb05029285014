package net.quamera.customer.features.searchhub.api.hub.navigation

import net.quamera.shared.navigation.ExitDataObject

/**
 * Exit data signalling that the user dismissed the Search Hub. No parameters.
 */
data object SearchHubDismissedExitDataObject : ExitDataObject()
