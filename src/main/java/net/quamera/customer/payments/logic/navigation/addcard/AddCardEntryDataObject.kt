package net.quamera.customer.payments.logic.navigation.addcard

import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject

/**
 * @param isForEdit - If card is added for editing purpose
 */
class AddCardEntryDataObject(
    val isForEdit: Boolean = false,
    val wayOfAdding: String? = null
) : CommonEntryDataObject()
