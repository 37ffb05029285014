/*
 * Implements the hint dialog service by wrapping the given title and hint unchanged in a hint
 * dialog entry data object.
 */
package net.quamera.customer.services

import net.quamera.customer.basic.logic.navigation.dialogs.hint.HintDialogEntryDataObject
import net.quamera.customer.basic.logic.services.HintDialogService

class DefaultHintDialogService : HintDialogService {

    override fun prepareHintDialogEntryObject(title: String, hint: String): HintDialogEntryDataObject {
        return HintDialogEntryDataObject(title, hint)
    }
}
