/*
 * Subclass of EntryDataObject that adds no fields or behaviour.
 */
package net.quamera.customer.features.home.api.navigation

import net.quamera.shared.navigation.EntryDataObject

class HomeEntryDataObject : EntryDataObject()
