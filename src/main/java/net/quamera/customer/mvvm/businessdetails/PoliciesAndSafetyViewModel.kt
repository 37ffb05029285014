/*
 * Loads a business's booking policies and safety rules once, when the view model is created, and
 * exposes them as one UI state. The init block sends the request through resolve, with
 * processRulesResponse as its callback. That callback splits the response's rules by type into two
 * sections, and each section gets its own note. uiState starts with both sections null and is
 * replaced as a whole on each response. A section stays null when it has no non-empty rule text
 * and no note.
 */
package net.quamera.customer.mvvm.businessdetails

import androidx.annotation.VisibleForTesting
import kotlinx.coroutines.flow.MutableStateFlow
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.customer.lib.connection.request.cust.PoliciesAndSafetyRequest
import net.quamera.customer.lib.connection.response.cust.PoliciesAndSafetyResponse
import net.quamera.customer.lib.data.business.PoliciesAndSafetyRule
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.utils.NavigationUtils

class PoliciesAndSafetyViewModel(data: EntryDataObject, resolvers: Resolvers) :
    BaseViewModel<PoliciesAndSafetyViewModel.EntryDataObject>(resolvers) {

    class EntryDataObject(val businessId: Int) :
        BaseEntryDataObject(NavigationUtils.ActivityStartParams.POLICIES_AND_SAFETY)

    data class UiState(
        val bookingPolicies: SectionContent? = null,
        val safetyRules: SectionContent? = null,
    )

    data class SectionContent(
        val rules: List<String>,
        val note: String?
    )

    class ExitDataObject : BaseExitDataObject()

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    /**
     * Declared above the init block, so it is already set if the request callback runs; Kotlin
     * runs property initializers and init blocks in declaration order.
     */
    val uiState = MutableStateFlow(UiState())

    init {
        requestSafetyRules(data.businessId)
    }

    private fun requestSafetyRules(businessId: Int) {
        resolve(
            requestCall = getRequestEndpoint(PoliciesAndSafetyRequest::class.java).getPoliciesAndSafety(businessId),
            callback = ::processRulesResponse,
        )
    }

    @VisibleForTesting
    fun processRulesResponse(response: PoliciesAndSafetyResponse) {
        // Builds a fresh UiState, so neither section from an earlier response survives.
        uiState.value = UiState(
            bookingPolicies = response.rules.prepareSectionContentIfDataAvailable(response.bookingNoteText, PoliciesAndSafetyRule.Type.BOOKING),
            safetyRules = response.rules.prepareSectionContentIfDataAvailable(response.safetyNoteText, PoliciesAndSafetyRule.Type.SAFETY)
        )
    }

    // Returns null when the section has neither rules of the given type nor a note
    private fun List<PoliciesAndSafetyRule>?.prepareSectionContentIfDataAvailable(note: String?, type: PoliciesAndSafetyRule.Type): SectionContent? {
        // Example for BOOKING: rules [BOOKING "A", BOOKING "", SAFETY "B", BOOKING with null text]
        // give ["A"]; a null list gives an empty list.
        val rules = this?.filter { it.type == type }?.mapNotNull { rule -> rule.text?.takeIf { it.isNotEmpty() } } ?: emptyList()

        // An empty note counts as absent, like null, so no matching rules plus a note of ""
        // returns null.
        return if (rules.isNotEmpty() || !note.isNullOrEmpty()) {
            SectionContent(
                rules = rules,
                note = note?.takeIf { it.isNotEmpty() },
            )
        } else {
            null
        }
    }
}
