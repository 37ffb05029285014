package net.quamera.customer.basic.logic.services

import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject

interface RecurringDialogService {
    /**
     * All four strings are required, non-null, and passed through to the entry object.
     */
    fun prepareRecurringDialogEntryObject(
        businessImage: String,
        usedBeforeQuestion: String,
        firstButtonLabel: String,
        secondButtonLabel: String
    ): CommonEntryDataObject
}
