/*
 * Screen state holder that, once started with a business id, fetches the safety rules and exposes
 * them as Compose state. start stores the id before requesting, because the request reads it from
 * the field. An error finishes the screen exactly as a back press does.
 */
package net.quamera.customer.mvvm.business

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.customer.lib.connection.request.cust.SafetyRulesRequest
import net.quamera.customer.lib.connection.response.cust.SafetyRulesResponse
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.utils.NavigationUtils

class SafetyRulesViewModel : BaseViewModel<SafetyRulesViewModel.EntryDataObject>() {

    /**
     * Starts with no items and no note until the response arrives.
     */
    var safetyContent by mutableStateOf(SafetyContent(emptyList(), null))

    private var businessId: Int = 0

    private fun requestSafetyRules() {
        resolve(
            getRequestEndpoint(SafetyRulesRequest::class.java).get(businessId),
            { response: SafetyRulesResponse ->
                safetyContent = SafetyContent(
                    response.rules.orEmpty().map { it.text.orEmpty() },
                    response.safetyNoteText
                )
            },
            errorCallback = { backPressed() }
        )
    }

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        businessId = data.businessId
        requestSafetyRules()
    }

    data class SafetyContent(val items: List<String>, val extraNote: String?)

    class EntryDataObject(val businessId: Int) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.SAFETY_RULES)

    class ExitDataObject() : BaseExitDataObject()
}
