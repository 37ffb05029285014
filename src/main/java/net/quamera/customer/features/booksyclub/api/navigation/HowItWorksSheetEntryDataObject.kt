/*
 * A navigation entry payload with no fields, exposed as a single data object instance.
 */
package net.quamera.customer.features.booksyclub.api.navigation

import net.quamera.shared.navigation.EntryDataObject

data object HowItWorksSheetEntryDataObject : EntryDataObject()
