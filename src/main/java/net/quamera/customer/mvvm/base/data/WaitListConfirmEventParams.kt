/*
 * Groups the business, chosen date, wait list and an optional service id into one data class
 * compared by value.
 */
package net.quamera.customer.mvvm.base.data

import java.util.Date
import net.quamera.customer.lib.data.BusinessDetails
import net.quamera.customer.lib.data.cust.WaitList

data class WaitListConfirmEventParams(
    val businessDetails: BusinessDetails,
    val serviceId: Int?,
    val selectedDate: Date,
    val waitList: WaitList
)
