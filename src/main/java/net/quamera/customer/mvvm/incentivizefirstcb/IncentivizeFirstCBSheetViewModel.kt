/*
 * Drives a sheet that shows a date-filled description and opens legal pages in a web view. start
 * fills the observable description from a string resource and the entry date. Tag clicks and the
 * terms button each build a WebViewEntryDataObject and navigate to it. Back press finishes with an
 * empty exit object.
 */
package net.quamera.customer.mvvm.incentivizefirstcb

import net.quamera.customer.R
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.utils.NavigationUtils
import net.quamera.customer.basic.logic.navigation.WebViewEntryDataObject
import net.quamera.customer.basic.logic.utils.UrlHelper

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.customer.lib.utils.StringUtils

class IncentivizeFirstCBSheetViewModel : BaseViewModel<IncentivizeFirstCBSheetViewModel.EntryDataObject>() {

    /**
     * Compose state that stays empty until start runs, so the sheet renders blank text before
     * then.
     */
    val description: MutableState<String> = mutableStateOf("")

    class EntryDataObject(
        val date: String,
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.INCENTIVIZE_FIRST_CB_SHEET)

    class ExitDataObject : BaseExitDataObject()

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        description.value =
            StringUtils.formatSafe(
                getString(R.string.incentivize_modal_description),
                data.date
            )
    }

    fun onTagClicked(tag: String) {
        when(tag) {
            // Tags other than TERMS_TAG do nothing; this link opens with an empty title.
            TERMS_TAG -> openUrl(url = "https://amazon.com/gc-legal", title = "")
        }
    }

    fun onTermsAndConditionsClicked() {
        openUrl(url = UrlHelper.getIncentivizationTermsUrl(cacheResolver), title = getString(R.string.terms_and_conditions))
    }

    private fun openUrl(url: String, title: String) {
        navigateTo(WebViewEntryDataObject(url = url, title = title))
    }

    companion object {
        /**
         * onTagClicked compares the tag reported by the clicked text against this value.
         */
        const val TERMS_TAG = "clickable:amazon"
    }
}
