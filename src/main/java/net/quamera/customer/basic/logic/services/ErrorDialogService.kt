/*
 * Declares one operation that builds a navigation entry object for an error dialog from an icon,
 * texts and one or two button labels.
 */
package net.quamera.customer.basic.logic.services

import net.quamera.common.ui.utils.CircleModalIconParams
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject

interface ErrorDialogService {

    fun prepareErrorDialogEntryObject(
        icon: CircleModalIconParams,
        header: String,
        paragraph: String,
        firstButtonLabel: String,
        secondButtonLabel: String? = null,
    ): CommonEntryDataObject

}
