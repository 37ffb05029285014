/*
 * Satisfies RecurringDialogService by ignoring the image, question and button labels and returning
 * a fresh, empty anonymous CommonEntryDataObject on each call.
 */
package net.quamera.customer.booking.mvvm.mocks

import net.quamera.customer.basic.logic.services.RecurringDialogService
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject

class MockRecurringDialogService : RecurringDialogService {
    override fun prepareRecurringDialogEntryObject(
        businessImage: String?,
        usedBeforeQuestion: String,
        firstButtonLabel: String,
        secondButtonLabel: String
    ): CommonEntryDataObject = object : CommonEntryDataObject() {}
}
