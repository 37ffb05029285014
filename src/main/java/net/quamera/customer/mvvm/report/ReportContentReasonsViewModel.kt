/*
 * Loads the report reasons when the screen starts and returns the one the user picks to the
 * caller. start sends a request through resolve, and its success handler fills the observable
 * reasons list. A click finishes with the chosen reason and applyResultOk. Back finishes with an
 * empty ExitDataObject, without applyResultOk.
 */
package net.quamera.customer.mvvm.report

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.customer.lib.connection.request.cust.ReportContentRequest
import net.quamera.customer.lib.connection.response.cust.ReportContentReasonsResponse
import net.quamera.customer.lib.data.cust.ReportReasonWithText
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.utils.NavigationUtils

class ReportContentReasonsViewModel : BaseViewModel<ReportContentReasonsViewModel.EntryDataObject>() {

    /**
     * Observable state, so the UI recomposes when the response replaces the list. It is empty
     * until the request succeeds.
     */
    var reasons: List<ReportReasonWithText> by mutableStateOf(emptyList())

    override fun start(data: EntryDataObject) {
        resolve(getRequestEndpoint<ReportContentRequest>().getReasons(), ::successReasonsResponse)
    }

    private fun successReasonsResponse(response: ReportContentReasonsResponse) {
        // A null reasons field in the response becomes an empty list, because the property is
        // non-null.
        reasons = response.reasons.orEmpty()
    }

    fun onReasonClicked(reason: ReportReasonWithText) {
        finishWithResult(ExitDataObject(reason).applyResultOk())
    }

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    class EntryDataObject : BaseEntryDataObject(
        NavigationUtils.ActivityStartParams.REPORT_CONTENT_REASONS
    )

    /**
     * reason stays null on the back-press path, so callers must handle a missing selection.
     */
    data class ExitDataObject(
        val reason: ReportReasonWithText? = null
    ) : BaseExitDataObject()
}
