/*
 * Loads a business's booking policies and safety rules as soon as the view model is created and
 * publishes them as two optional sections in uiState. The init block passes the entry businessId
 * to requestSafetyRules, and resolve hands the endpoint response to processRulesResponse, which
 * splits one rule list by type into both sections. A section is null when it has no nonempty rule
 * text and no nonempty note. Back press finishes with an empty exit object.
 */
package net.quamera.customer.mvvm.businessdetails

import kotlinx.coroutines.flow.MutableStateFlow

import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.customer.lib.connection.request.cust.PoliciesAndSafetyRequest
import net.quamera.customer.lib.connection.response.cust.PoliciesAndSafetyResponse
import net.quamera.customer.lib.data.business.PoliciesAndSafetyRule
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.mvvm.base.resolvers.Resolvers

class PoliciesAndSafetyDialogViewModel(
    data: EntryDataObject,
    resolvers: Resolvers,
) : BaseViewModel<PoliciesAndSafetyDialogViewModel.EntryDataObject>(resolvers) {

    /**
     * Both sections stay null until a response arrives, then the whole value is replaced at once.
     */
    val uiState = MutableStateFlow(UiState())

    init {
        requestSafetyRules(data.businessId)
    }

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    private fun requestSafetyRules(businessId: Int) {
        resolve(
            getRequestEndpoint(PoliciesAndSafetyRequest::class.java).getPoliciesAndSafety(businessId),
            ::processRulesResponse
        )
    }

    internal fun processRulesResponse(response: PoliciesAndSafetyResponse) {
        uiState.value = UiState(
            bookingPolicies = prepareSectionContentIfDataAvailable(
                rules = response.rules,
                note = response.bookingNoteText,
                type = PoliciesAndSafetyRule.Type.BOOKING
            ),
            safetyRules = prepareSectionContentIfDataAvailable(
                rules = response.rules,
                note = response.safetyNoteText,
                type = PoliciesAndSafetyRule.Type.SAFETY
            )
        )
    }

    /**
     * Example: rules BOOKING "A", BOOKING "", SAFETY "B" with a null note and type BOOKING give
     * SectionContent(["A"], null); no rules of that type plus an empty note give null, and an
     * empty note is stored as null.
     */
    private fun prepareSectionContentIfDataAvailable(
        rules: List<PoliciesAndSafetyRule>?,
        note: String?,
        type: PoliciesAndSafetyRule.Type,
    ): SectionContent? =
        rules
            ?.filter { it.type == type }
            ?.map { it.text.takeIf { text -> !text.isNullOrEmpty() } }
            ?.mapNotNull { it }
            .orEmpty()
            .takeIf { it.isNotEmpty() || !note.isNullOrEmpty() }
            ?.let { SectionContent(it, note.takeIf { !note.isNullOrEmpty() }) }

    class EntryDataObject(val businessId: Int) : net.quamera.kmp.common.logic.navigation.CommonEntryDataObject()

    class ExitDataObject : BaseExitDataObject()

    data class UiState(
        val bookingPolicies: SectionContent? = null,
        val safetyRules: SectionContent? = null,
    )

    data class SectionContent(
        val rules: List<String>,
        val note: String?,
    )
}
