/*
 * Dialog service that yields an entry object carrying no data.
 */
package net.quamera.customer.booking.mvvm.mocks

import net.quamera.customer.basic.logic.services.PoliciesAndSafetyDialogService
import net.quamera.shared.navigation.EntryDataObject

class MockPoliciesAndSafetyDialogService : PoliciesAndSafetyDialogService {
    /**
     * Builds a new empty anonymous EntryDataObject on every call and ignores businessId.
     */
    override fun prepareEntryObject(businessId: Int) = object : EntryDataObject() {}
}
