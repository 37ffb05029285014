/*
 * Drives a promotional dialog tied to a pop-up notification. start stores the notification id and
 * logs the view, and each user choice logs an analytics action. Buying and backing out first send
 * the matching pop-up action for that id and continue only once that request resolves either way:
 * buying opens the marketing screen and backing out finishes the dialog. Coming back from the
 * marketing screen also closes the dialog, and the terms link opens a web view.
 */
package net.quamera.customer.mvvm.booksygiftcards

import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

import net.quamera.customer.analytics.features.booksygiftcard.QuameraGiftCardEventAction
import net.quamera.customer.analytics.features.booksygiftcard.QuameraGiftCardScreenName
import net.quamera.customer.basic.logic.navigation.WebViewEntryDataObject
import net.quamera.customer.lib.connection.request.cust.PopUpNotificationActionRequest
import net.quamera.customer.lib.data.cust.notifications.PopUpNotificationAction
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.utils.QuameraGiftCardsUtils
import net.quamera.customer.utils.NavigationUtils

class QuameraGiftCardsVisaPromoDialogViewModel : BaseViewModel<QuameraGiftCardsVisaPromoDialogViewModel.EntryDataObject>() {
    /**
     * Holds 0 until start copies it from the entry data; every pop-up action request sends this
     * value as its id.
     */
    private var notificationId: Int = 0

    private fun reportEvent(action: QuameraGiftCardEventAction) {
        analyticsResolver.reportQuameraGiftCardAction(action, QuameraGiftCardScreenName.IN_APP_VISA)
    }

    // The callback runs whether the request succeeds or fails
    private fun requestPopUpActionIfNeeded(action: PopUpNotificationAction, result: () -> Unit) {
        // The next step is the only way the flow goes on, so a request that never resolves leaves
        // the dialog waiting.
        getRequestEndpoint(PopUpNotificationActionRequest::class.java)
            .put(notificationId, action)
            .resolve(
                callback = { result() },
                errorCallback = { result() },
            )
    }

    override fun backPressed() {
        reportEvent(QuameraGiftCardEventAction.CANCEL_CLICKED)
        requestPopUpActionIfNeeded(PopUpNotificationAction.REJECTED) {
            finishWithResult(ExitDataObject())
        }
    }

    /**
     * Only an exit from the marketing screen closes this dialog; any other returned data is
     * ignored.
     */
    override fun beBackWithData(data: CommonExitDataObject) {
        when (data) {
            is QuameraGiftCardsMarketingViewModel.ExitDataObject -> {
                finishWithResult(ExitDataObject())
            }
        }
    }

    fun onBuyClicked() {
        reportEvent(QuameraGiftCardEventAction.PROCEED_CLICKED)
        requestPopUpActionIfNeeded(PopUpNotificationAction.USED) {
            // VisaInApp tells the marketing screen where the purchase started.
            navigateTo(QuameraGiftCardsMarketingViewModel.EntryDataObject(QuameraGiftCardsUtils.PurchaseSource.VisaInApp))
        }
    }

    fun onTermsClicked() {
        reportEvent(QuameraGiftCardEventAction.INFO_CLICKED)
        navigateTo(WebViewEntryDataObject(url = "https://terms.example/pl-pl/p/promotion-bgc-karta20-terms?content-only=1"))
    }

    override fun start(data: EntryDataObject) {
        notificationId = data.notificationId
        reportEvent(QuameraGiftCardEventAction.VIEW_OPENED)
    }

    /**
     * Carries the id of the pop-up notification whose action results this dialog reports.
     */
    class EntryDataObject(
        val notificationId: Int,
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.QUAMERA_GIFT_CARDS_VISA_PROMO_DIALOG)

    class ExitDataObject : BaseExitDataObject()
}
