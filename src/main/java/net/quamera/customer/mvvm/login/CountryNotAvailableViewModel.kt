/*
 * Screen model for the country-not-available screen. Starting it does nothing, and pressing back
 * finishes the screen with a plain ExitDataObject as its result.
 */
package net.quamera.customer.mvvm.login

import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.utils.NavigationUtils

class CountryNotAvailableViewModel : BaseViewModel<CountryNotAvailableViewModel.EntryDataObject>() {

    /**
     * Carries no fields; its only content is the COUNTRY_NOT_AVAILABLE start parameter handed to
     * the base class.
     */
    class EntryDataObject : BaseEntryDataObject(NavigationUtils.ActivityStartParams.COUNTRY_NOT_AVAILABLE)

    class ExitDataObject : BaseExitDataObject()

    override fun start(data: EntryDataObject){
        // nothing here
    }

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

}
