/*
 * Loads a business's safety rules when the screen starts and exposes them as Compose state. start
 * saves the business id and sends the request. On success the response is mapped into
 * SafetyContent. On error the screen finishes through backPressed with an empty ExitDataObject.
 */
package net.quamera.customer.mvvm.businessdetails

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.customer.lib.connection.request.cust.SafetyRulesRequest
import net.quamera.customer.lib.connection.response.cust.SafetyRulesResponse
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.utils.NavigationUtils

internal class SafetyRulesViewModel : BaseViewModel<SafetyRulesViewModel.EntryDataObject>() {
    /**
     * Stays 0 until start copies it from the entry data, so the request is only correct after
     * start has run.
     */
    private var businessId: Int = 0

    /**
     * Also serves as the error path, so a failed request closes the screen with the same empty
     * result as going back.
     */
    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    /**
     * Starts with no items and no note, so the UI can draw before the response arrives; each new
     * assignment notifies Compose readers.
     */
    var safetyContent: SafetyContent by mutableStateOf(
        SafetyContent(emptyList(), null)
    )

    override fun start(data: EntryDataObject) {
        businessId = data.businessId
        requestSafetyRules()
    }

    private fun requestSafetyRules() {
        // Null rules become an empty list and a null rule text becomes an empty string, so items
        // never holds nulls; for example, rules [a, null text] give [a, ""].
        resolve(
            requestCall = getRequestEndpoint(SafetyRulesRequest::class.java)
                .get(businessId),
            callback = { response: SafetyRulesResponse ->
                safetyContent = SafetyContent(
                    response.rules.orEmpty().map { it.text.orEmpty() },
                    response.safetyNoteText
                )
            },
            errorCallback = { backPressed() }
        )
    }

    internal class EntryDataObject(
        val businessId: Int
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.SAFETY_RULES)

    internal class ExitDataObject : BaseExitDataObject()

    /**
     * extraNote is the response's safetyNoteText as-is and may be null.
     */
    internal data class SafetyContent(
        val items: List<String>,
        val extraNote: String?
    )
}
