package net.quamera.customer.basic.logic.services

import net.quamera.shared.navigation.EntryDataObject

/**
 * Prepares the entry object that opens a business's policies and safety dialog.
 */
interface PoliciesAndSafetyDialogService {
    fun prepareEntryObject(businessId: Int): EntryDataObject
}
