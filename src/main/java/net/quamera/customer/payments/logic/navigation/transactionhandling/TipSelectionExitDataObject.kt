/*
 * Returns the tip from the tip selection step on exit; the tip defaults to null when not given.
 */
package net.quamera.customer.payments.logic.navigation.transactionhandling

import net.quamera.customer.payments.networking.data.TipInfo
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class TipSelectionExitDataObject(
    val selectedTip: TipInfo? = null
) : CommonExitDataObject()
