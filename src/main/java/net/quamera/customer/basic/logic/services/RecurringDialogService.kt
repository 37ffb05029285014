package net.quamera.customer.basic.logic.services

import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject

interface RecurringDialogService {
    /**
     * The logo may be null; the three texts are required and passed through to the entry object.
     */
    fun prepareRecurringDialogEntryObject(
        logoUrl: String?,
        dialogText: String,
        buttonYesText: String,
        buttonNoText: String
    ): CommonEntryDataObject
}
