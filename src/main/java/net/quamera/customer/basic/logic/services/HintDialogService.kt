/*
 * Turns a hint title and body into a navigation entry object.
 */
package net.quamera.customer.basic.logic.services

import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject

interface HintDialogService {
    fun prepareHintDialogEntryObject(title: String, body: String): CommonEntryDataObject
}
