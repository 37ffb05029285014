package net.quamera.customer.mvvm.booksygiftcards

import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

/**
 * Holds no state: start reads nothing from the entry data, so the screen does not depend on how it
 * was opened.
 */
class BuyQuameraGiftCardViewModel : BaseViewModel<BuyQuameraGiftCardViewModel.EntryDataObject>() {

    /** This is the data object passed from the view.
     * This object is used to put all data that this view was opened with.
     */
    class EntryDataObject : BaseEntryDataObject(NavigationUtils.ActivityStartParams.BUY_QUAMERA_GIFT_CARD)

    /** This is the data object that is returned by this view.
     * This object is used, to get all data that needs to be checked from calling view.
     */
    class ExitDataObject : BaseExitDataObject()

    // ----------------------------------------------------------------------------------------
    // Common functions
    // ----------------------------------------------------------------------------------------

    /**
     * Called when system back button was pressed.
     * View model should handle properly that action and in some cases continue default behavior.
     */
    override fun backPressed() {
        /**
         * Back always closes with an empty ExitDataObject, so the caller gets nothing to act on
         * beyond the return itself.
         */
        finishWithResult(ExitDataObject())
    }

    /**
     * Here values gathered from Entry Data Object are set up.
     */
    override fun start(data: EntryDataObject) {

    }
}
