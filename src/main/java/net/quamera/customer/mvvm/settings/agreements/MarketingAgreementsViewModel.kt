/*
 * Loads the customer's agreements on start, shows only the non-required ones as checkbox rows,
 * lets the user toggle them and sends the whole list back on continue. The agreements flow starts
 * as null, and both derived states filter it out, so the listing stays empty and continue stays
 * disabled until the load succeeds. A failed load or a skip finishes without the ok result; only a
 * successful update finishes with it.
 */
package net.quamera.customer.mvvm.settings.agreements

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.ui.controls.CheckboxParams
import net.quamera.common.ui.listings.ListingBasicCheckboxParams
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.customer.basic.logic.navigation.ShowTextEntryDataObject
import net.quamera.customer.lib.connection.request.cust.AgreementsRequest
import net.quamera.customer.lib.connection.response.cust.AgreementsResponse
import net.quamera.customer.lib.data.cust.Agreement
import net.quamera.customer.lib.data.cust.AgreementsUpdateParams
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.utils.NavigationUtils

class MarketingAgreementsViewModel : BaseViewModel<MarketingAgreementsViewModel.EntryDataObject>() {
    private val agreements = MutableStateFlow<List<Agreement>?>(null)

    /**
     * The arrow appears only for agreements with a non-empty description. The divider is hidden on
     * the last row: with 3 optional agreements the lastIndex is 2, so only rows 0 and 1 draw it.
     */
    val agreementListingParams = agreements.filterNotNull().mapAsStateInViewModelScope(emptyList()) { list ->
        val optionalAgreements = list.filter { !it.isRequired }
        optionalAgreements.mapIndexed { index, agreement ->
            ListingBasicCheckboxParams(
                line1 = TextParams.Basic(agreement.title.orEmpty(), QuameraTextStyle.ParagraphL),
                checkBoxParams = CheckboxParams(
                    checked = agreement.value,
                    onClick = { onAgreementClicked(agreement) }
                ),
                arrowVisible = agreement.description.isNullOrEmpty().not(),
                bottomLineVisible = index != optionalAgreements.lastIndex,
                onClick = { navigateTo(ShowTextEntryDataObject(agreement.title, agreement.description)) }
            )
        }
    }

    /**
     * Required agreements are ignored here: with two optional agreements both unchecked this is
     * false, and checking either one makes it true.
     */
    val continueEnabled = agreements.filterNotNull().mapAsStateInViewModelScope(false) {
        // Nothing to accept, so continuing is always allowed
        if (it.isEmpty()) true
        else it.filter { !it.isRequired }.any { it.value }
    }

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        requestAgreements()
    }

    /**
     * Skipping finishes without the ok result, just like back.
     */
    fun onSkipClicked() = backPressed()

    fun onContinueClicked() {
        if (!continueEnabled.value) return
        requestUpdateAgreements()
    }

    private fun onAgreementClicked(agreement: Agreement) {
        // Matching by identity toggles only the exact instance the row captured. Each toggle emits
        // a new list, which rebuilds the rows so that they capture the new copies.
        agreements.value = agreements.value?.map {
            if (it === agreement) it.copy(value = !agreement.value) else it
        }
    }

    private fun requestAgreements() {
        val request = getRequestEndpoint(AgreementsRequest::class.java).get()

        resolve(
            requestCall = request,
            callback = { result: AgreementsResponse -> agreements.value = result.agreements.orEmpty() },
            errorCallback = { backPressed() }
        )
    }

    private fun requestUpdateAgreements() {
        val request = getRequestEndpoint(AgreementsRequest::class.java).update(
            params = AgreementsUpdateParams(agreements.value)
        )

        resolve(
            requestCall = request,
            callback = { finishWithResult(ExitDataObject().applyResultOk()) }
        )
    }

    class EntryDataObject : BaseEntryDataObject(NavigationUtils.ActivityStartParams.MARKETING_AGREEMENTS)
    class ExitDataObject : BaseExitDataObject()
}
