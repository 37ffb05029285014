package net.quamera.customer.features.logout.api.navigation

import net.quamera.shared.navigation.EntryDataObject

/**
 * Entry data carried when opening the logout screen.
 */
data class LogoutEntryDataObject(val reason: String) : EntryDataObject()
