/*
 * Implements HintDialogService by ignoring the title and hint and returning a new empty anonymous
 * CommonEntryDataObject.
 */
package net.quamera.customer.booking.mvvm.mocks

import net.quamera.customer.basic.logic.services.HintDialogService
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject

class MockHintDialogService : HintDialogService {
    override fun prepareHintDialogEntryObject(title: String, hint: String): CommonEntryDataObject = object : CommonEntryDataObject() {}
}
