/*
 * Bundles the values a business-details entry can receive and passes
 * NavigationUtils.ActivityStartParams.BUSINESS_DETAILS up to BaseEntryDataObject. Besides
 * businessId (default 0), only the Boolean flags are non-null, all defaulting to false.
 */
package net.quamera.customer.data

import java.util.Calendar

import net.quamera.customer.activities.base.BaseEntryDataObject
import net.quamera.customer.lib.data.Business
import net.quamera.customer.lib.data.business.AppointmentTime
import net.quamera.customer.utils.NavigationUtils

data class BusinessDetailsEntryDataObject @JvmOverloads constructor(
    val businessId: Int = 0,
    val businessStub: Business? = null,
    val bookingSource: String? = null,
    val stafferId: Int? = null,
    val categoryId: Int? = null,
    val treatmentId: Int? = null,
    val appointmentUid: Int? = null,
    val availableFor: List<Calendar>? = null,
    val appointmentTime: AppointmentTime? = null,
    val addToFavorites: Boolean = false,
    val exactSearch: Boolean = false,
    val fromDeepLink: Boolean = false,
    val openDonation: Boolean = false,
    val openGiftCards: Boolean = false,
    val secret: String? = null
) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.BUSINESS_DETAILS)
