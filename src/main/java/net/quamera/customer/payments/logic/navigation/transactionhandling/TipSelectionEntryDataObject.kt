/*
 * Holds the Double amounts the tip selection step receives on entry, including the tip already
 * selected.
 */
package net.quamera.customer.payments.logic.navigation.transactionhandling

import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject

class TipSelectionEntryDataObject(
    val subtotal: Double,
    val taxesAndFees: Double,
    val selectedTipAmount: Double,
) : CommonEntryDataObject()
