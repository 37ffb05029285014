package net.quamera.customer.basic.logic.services

import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject

interface HintDialogService {
    /**
     * hint may be null; title is always required for the entry object.
     */
    fun prepareHintDialogEntryObject(title: String, hint: String?): CommonEntryDataObject
}
