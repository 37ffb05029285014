/*
 * Builds the policies-and-safety dialog's entry data from a business id alone.
 */
package net.quamera.customer.services

import net.quamera.customer.basic.logic.services.PoliciesAndSafetyDialogService
import net.quamera.customer.mvvm.businessdetails.PoliciesAndSafetyDialogViewModel

class DefaultPoliciesAndSafetyDialogService : PoliciesAndSafetyDialogService {

    /**
     * Does no lookup or validation: any id, zero included, is wrapped as it is.
     */
    override fun prepareEntryObject(businessId: Int): PoliciesAndSafetyDialogViewModel.EntryDataObject =
        PoliciesAndSafetyDialogViewModel.EntryDataObject(businessId = businessId)
}
