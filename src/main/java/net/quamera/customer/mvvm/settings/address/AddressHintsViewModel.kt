/*
 * Holds the entry data for the address hints screen: whether it was opened for a booking, and the
 * booking navigation parameters, which may be null. Both values are copied from the constructor
 * argument once. Pressing back finishes the screen with an empty exit object.
 */
package net.quamera.customer.mvvm.settings.address

import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.customer.data.BookingNavigationParams
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.utils.NavigationUtils

class AddressHintsViewModel(
    data: AddressHintsViewModel.EntryDataObject,
    resolvers: Resolvers
) : BaseViewModel<AddressHintsViewModel.EntryDataObject>(resolvers) {

    val forBooking = data.forBooking
    val bookingNavigationParams = data.bookingNavigationParams

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }


    //region IN & OUT

    data class EntryDataObject(val forBooking: Boolean, val bookingNavigationParams: BookingNavigationParams?) :
        BaseEntryDataObject(NavigationUtils.ActivityStartParams.ADDRESS_HINTS)

    class ExitDataObject : BaseExitDataObject()

    //endregion

}
