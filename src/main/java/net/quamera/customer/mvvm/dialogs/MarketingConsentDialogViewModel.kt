/*
 * Fills the consent sheet from the entry data and lets the customer expand the consent text and
 * answer. Accept and decline finish with accepted set and the result marked OK. Back finishes with
 * a default exit object and leaves the result unmarked.
 */
package net.quamera.customer.mvvm.dialogs

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import net.quamera.common.base.utils.StringUtils
import net.quamera.customer.R
import net.quamera.customer.basic.logic.navigation.consents.MarketingConsentDialogEntryDataObject
import net.quamera.customer.basic.logic.navigation.consents.MarketingConsentDialogExitDataObject
import net.quamera.customer.mvvm.base.BaseViewModel

/**
 * Asks for the business's marketing consent. The full consent text is shown on demand; the
 * answer goes back to the caller, and back gives no answer.
 */
class MarketingConsentDialogViewModel : BaseViewModel<MarketingConsentDialogEntryDataObject>() {

    private val _image = MutableStateFlow<String?>(null)
    val image: StateFlow<String?> = _image
    private val _description = MutableStateFlow("")
    val description: StateFlow<String> = _description
    private val _expanded = MutableStateFlow(false)
    val expanded: StateFlow<Boolean> = _expanded
    private val _consent = MutableStateFlow("")
    val consent: StateFlow<String> = _consent

    override fun start(data: MarketingConsentDialogEntryDataObject) {
        // An empty image string is treated like no image.
        _image.value = data.image?.takeIf { it.isNotEmpty() }
        // The business name from the entry data is put into the description template.
        _description.value = StringUtils.formatSafe(getString(R.string.marketing_consent_description), data.name)
        _consent.value = data.consent
    }

    fun onExpandClicked() {
        // Each tap flips expanded.
        _expanded.value = !_expanded.value
    }

    fun onAcceptClicked() {
        finishWithResult(MarketingConsentDialogExitDataObject(accepted = true).applyResultOk())
    }

    fun onDeclineClicked() {
        finishWithResult(MarketingConsentDialogExitDataObject(accepted = false).applyResultOk())
    }

    override fun backPressed() {
        // Sets no accepted value and does not call applyResultOk, which is how this result differs
        // from both answers.
        finishWithResult(MarketingConsentDialogExitDataObject())
    }
}
