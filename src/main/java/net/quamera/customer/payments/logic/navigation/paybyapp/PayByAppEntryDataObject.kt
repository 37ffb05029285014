/*
 * Entry data for the pay-by-app flow, holding one BasketDetails and compared by value.
 */
package net.quamera.customer.payments.logic.navigation.paybyapp

import net.quamera.customer.lib.data.cust.pos.basket.BasketDetails
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject

data class PayByAppEntryDataObject(val basket: BasketDetails) : CommonEntryDataObject()
