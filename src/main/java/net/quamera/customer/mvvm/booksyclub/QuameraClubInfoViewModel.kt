/*
 * Drives the club details screen, where every action either finishes the screen, restarts the app
 * or opens a web page. Back and the close button share one exit path and differ only in the
 * element they report. Both links navigate only when their URL was supplied in the entry data.
 */
package net.quamera.customer.mvvm.booksyclub

import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.mvvm.postEvent
import net.quamera.customer.basic.logic.navigation.WebViewEntryDataObject
import net.quamera.customer.features.booksyclub.impl.analytics.QuameraClubActionEventAction
import net.quamera.customer.features.booksyclub.impl.analytics.QuameraClubElementAction
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject as BaseEntryDataObject

class QuameraClubInfoViewModel(val data: EntryDataObject, resolvers: Resolvers) :
    BaseViewModel<QuameraClubInfoViewModel.EntryDataObject>(resolvers) {

    override fun backPressed() {
        closeScreen(QuameraClubElementAction.BackArrow)
    }

    fun onCloseClick() {
        closeScreen(QuameraClubElementAction.Button)
    }

    /**
     * This posts a soft app restart instead of navigating or finishing with a result.
     */
    fun onEarnPointsClick() {
        analyticsResolver.reportQuameraClubExplainerDetailsClicked(
            QuameraClubActionEventAction.ProceedClicked,
            QuameraClubElementAction.Button
        )
        softRestartAppEvent.postEvent()
    }

    fun onGetInTouchClick() {
        // This is reported before the null check, so a click is logged even when no survey URL
        // exists.
        analyticsResolver.reportQuameraClubExplainerDetailsFeedbackClicked()
        data.feedbackSurveyUrl?.let { untilsUrl ->
            navigateTo(
                WebViewEntryDataObject(url = untilsUrl)
            )
        }
    }

    fun onTermsAndConditionsClick() {
        // Unlike the feedback link, this is reported only when a URL is present.
        data.termsAndConditionsUrl?.let { untilsUrl ->
            analyticsResolver.reportQuameraClubExplainerDetailsTermsOpened()
            navigateTo(
                WebViewEntryDataObject(url = untilsUrl)
            )
        }
    }

    private fun closeScreen(element: QuameraClubElementAction) {
        analyticsResolver.reportQuameraClubExplainerDetailsClicked(
            QuameraClubActionEventAction.CancelClicked,
            element
        )
        finishWithResult(ExitDataObject())
    }

    class EntryDataObject(
        val termsAndConditionsUrl: String?,
        val feedbackSurveyUrl: String? = null
    ) : BaseEntryDataObject()

    class ExitDataObject : BaseExitDataObject()
}
