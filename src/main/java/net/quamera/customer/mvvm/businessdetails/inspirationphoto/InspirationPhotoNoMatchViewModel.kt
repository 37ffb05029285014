/*
 * Runs the inspiration photo no-match screen and reports each user choice to analytics. It reports
 * VIEW_OPENED on creation. Each exit path then reports one action and finishes this screen: back
 * and upload both report CANCEL_CLICKED, and going to the service list reports PROCEED_CLICKED.
 * Uploading a new photo also opens the upload screen with the same businessId and handoff params.
 */
package net.quamera.customer.mvvm.businessdetails.inspirationphoto

import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.customer.basic.logic.utils.analytics.features.customertemporaryaction.CustomerTemporaryActionEventAction
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.mvvm.base.resolvers.Resolvers

class InspirationPhotoNoMatchViewModel(
    data: EntryDataObject,
    resolvers: Resolvers,
) : BaseViewModel<InspirationPhotoNoMatchViewModel.EntryDataObject>(resolvers) {

    private val businessId = data.businessId
    /**
     * The upload screen receives this unchanged, so it keeps the booking context this screen was
     * opened with.
     */
    private val bookingHandoffParams = data.bookingHandoffParams

    init {
        reportResultAction(CustomerTemporaryActionEventAction.VIEW_OPENED)
    }

    override fun backPressed() {
        reportResultAction(CustomerTemporaryActionEventAction.CANCEL_CLICKED)
        finishWithResult(ExitDataObject())
    }

    fun onUploadNewPhotoClicked() {
        // Analytics counts upload as CANCEL_CLICKED, the same action as back, not PROCEED_CLICKED.
        reportResultAction(CustomerTemporaryActionEventAction.CANCEL_CLICKED)
        navigateTo(
            InspirationPhotoUploadViewModel.EntryDataObject(
                businessId = businessId,
                bookingHandoffParams = bookingHandoffParams
            )
        )
        finishWithResult(ExitDataObject())
    }

    fun onGoToServiceListClicked() {
        reportResultAction(CustomerTemporaryActionEventAction.PROCEED_CLICKED)
        finishWithResult(ExitDataObject())
    }

    /**
     * matchFlag is always false from this screen. Every event carries the entry businessId.
     */
    private fun reportResultAction(eventAction: CustomerTemporaryActionEventAction) {
        analyticsResolver.reportInspirationPhotoResultAction(
            eventAction = eventAction,
            matchFlag = false,
            businessId = businessId,
        )
    }

    data class EntryDataObject(
        val businessId: Int,
        val bookingHandoffParams: InspirationPhotoBookingHandoffParams,
    ) : net.quamera.kmp.common.logic.navigation.CommonEntryDataObject()

    class ExitDataObject : BaseExitDataObject()
}
