/*
 * Drives the club activation explainer screen, whose exits differ only in the result they return.
 * Creating the model logs that the screen opened, tagged with the entry source. Back reports a
 * cancel and finishes with a plain result. Confirm reports a proceed, then sends an enrollment
 * request in viewModelScope. Only when that request succeeds does it record the account as
 * enrolled and finish with an OK result. The terms link opens a web view built from the cached
 * state.
 */
package net.quamera.customer.mvvm.booksyclub

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.customer.basic.logic.navigation.WebViewEntryDataObject
import net.quamera.customer.basic.logic.utils.UrlHelper
import net.quamera.customer.basic.logic.viewmodels.resolve
import net.quamera.customer.features.booksyclub.impl.analytics.QuameraClubActionEventAction
import net.quamera.customer.features.booksyclub.impl.analytics.QuameraClubActionEventSource
import net.quamera.customer.features.booksyclub.impl.analytics.QuameraClubElementAction
import net.quamera.customer.lib.connection.request.cust.booksyclub.QuameraClubEnrollmentRequest
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject as BaseEntryDataObject

class QuameraClubExplainerViewModel(data: EntryDataObject, resolvers: Resolvers) :
    BaseViewModel<QuameraClubExplainerViewModel.EntryDataObject>(resolvers) {

    /**
     * Runs once per model instance, so the open event is logged once for each new instance.
     */
    init {
        analyticsResolver.reportQuameraClubActivationExplainerViewOpened(data.source)
    }

    override fun backPressed() {
        analyticsResolver.reportQuameraClubActivationExplainerClicked(
            QuameraClubActionEventAction.CancelClicked,
            QuameraClubElementAction.BackArrow,
        )
        // Finishing without applyResultOk lets the caller tell a cancel from the confirmed path
        // below.
        finishWithResult(ExitDataObject())
    }

    fun onConfirmMembershipClick() {
        analyticsResolver.reportQuameraClubActivationExplainerClicked(
            QuameraClubActionEventAction.ProceedClicked,
            QuameraClubElementAction.Button,
        )
        viewModelScope.launch {
            // With no logged-in account the coroutine just ends, so no request is sent and the
            // screen stays open.
            val accountId = cacheResolver.loggedInAccount?.id ?: return@launch
            val request = getRequestEndpoint(QuameraClubEnrollmentRequest::class.java).put(accountId)
            // Only the success branch acts here, so the OK result is returned only after the
            // server accepted the enrollment.
            resolve(request).onSuccess {
                // The local enrolled flag is written before finishing, so it is already set when
                // the caller handles the OK result.
                utilsResolver.quameraClubEnrollmentRepository.setEnrolled(accountId, true)
                finishWithResult(ExitDataObject().applyResultOk())
            }
        }
    }

    fun onTermsAndConditionsClick() {
        navigateTo(
            WebViewEntryDataObject(
                url = UrlHelper.getQuameraClubTermsAndConditionsUrl(cacheResolver = cacheResolver)
            )
        )
    }

    /**
     * The source is only read once, by the open event in init.
     */
    data class EntryDataObject(
        val source: QuameraClubActionEventSource,
    ) : BaseEntryDataObject()

    class ExitDataObject : BaseExitDataObject()
}
