/*
 * Shows a dialog before a booking that can ask whether the customer used the business before, and
 * offers a web communication consent. onCreateWithData inflates the binding first, since both
 * handlers and the book listener read it, then configures the optional question and the consent
 * rows from the entry data. Pressing book returns an ExitDataObject holding the answer (null when
 * no question was asked) and the checkbox state.
 */
package net.quamera.customer.activities.dialogs

import android.os.Bundle
import androidx.core.view.isVisible

import java.io.Serializable

import navigation.BaseEntryDataObject
import navigation.BaseExitDataObject

import net.quamera.common.base.utils.StringUtils
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseControllerActivity
import net.quamera.customer.databinding.DialogBookingUsedBeforeBinding
import net.quamera.customer.lib.data.cust.Agreement
import net.quamera.customer.utils.NavigationUtils
import net.quamera.customer.utils.NavigationUtilsOld
import net.quamera.customer.utils.extensions.inflateActivity

class BookingUsedBeforeAndConsentsDialogActivity :
    BaseControllerActivity<BookingUsedBeforeAndConsentsDialogActivity.EntryDataObject>() {

    private lateinit var binding: DialogBookingUsedBeforeBinding

    data class AskForConsents(val businessName: String?, val bciAgreements: List<Agreement>?) : Serializable
    class AskForUsedBefore(val usedBeforeQuestionText: String?) : Serializable

    private fun handleAskForConsents(consents: AskForConsents) {
        // When this agreement is absent, the description and checkbox rows are hidden and the box
        // is unchecked. Otherwise the box starts with the agreement's stored value.
        val privacyAgreement = Agreement.getAgreement(consents.bciAgreements, "web_communication_agreement")
        binding.privacyDescription.isVisible = privacyAgreement != null
        binding.privacyAgreementLayout.isVisible = privacyAgreement != null
        binding.privacyAgreementCheckBox.isChecked = privacyAgreement?.value ?: false
        // The description's "more" link opens the separate disclosure agreement text, and does
        // nothing if that agreement is not in the list.
        binding.privacyDescription.setOnSpanClickedListener { _, tag ->
            if (tag == "more") {
                Agreement.getAgreement(consents.bciAgreements, "disclosure_obligation_agreement")
                    ?.let {
                        NavigationUtilsOld.ShowText.startActivity(this, it.title, it.description)
                    }
            }
        }
        binding.privacyAgreement.setSpannableText(
            StringUtils.format(getString(R.string.time_slot_privacy_agreement), consents.businessName)
        )
        // Here "more" shows the web communication agreement itself.
        binding.privacyAgreement.setOnSpanClickedListener { _, tag ->
            if (tag == "more") {
                privacyAgreement?.let {
                    NavigationUtilsOld.ShowText.startActivity(this, it.title, it.description)
                }
            }
        }
    }

    private fun handleAskForUsedBefore(askForUsedBefore: AskForUsedBefore?) {
        // With no question, the title and radio group are left as the layout defines them, and
        // book closes at once.
        askForUsedBefore?.let {
            binding.title.isVisible = true
            binding.radioGroup.isVisible = true
            binding.title.text = askForUsedBefore.usedBeforeQuestionText
            // Checking either option clears the error that book shows when neither was chosen.
            binding.yes.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    binding.error.isVisible = false
                }
            }
            binding.no.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    binding.error.isVisible = false
                }
            }
        }
    }

    override fun onCreateWithData(data: EntryDataObject, savedInstanceState: Bundle?) {
        binding = inflateActivity(R.layout.dialog_booking_used_before)
        setContentView(binding.root)
        handleAskForUsedBefore(data.askForUsedBefore)
        handleAskForConsents(data.askForConsents)
        binding.book.setOnClickListener {
            if (data.askForUsedBefore == null) {
                close(null)
            } else {
                // An answer is required. Yes gives true, no gives false, and neither shows the
                // error and keeps the dialog open.
                if (binding.yes.isChecked || binding.no.isChecked) {
                    close(binding.yes.isChecked)
                } else {
                    binding.error.isVisible = true
                }
            }
        }
    }

    private fun close(usedBefore: Boolean?) {
        // Read at close time. When the consent rows were hidden, this is false.
        val isChecked = binding.privacyAgreementCheckBox.isChecked
        finishWithResult(ExitDataObject(usedBefore, isChecked))
    }

    class ExitDataObject(
            val usedBeforeAnswer: Boolean?,
            val webCommunicationAgreementGranted: Boolean
    ) : BaseExitDataObject()

    class EntryDataObject(
            val askForUsedBefore: AskForUsedBefore?,
            val askForConsents: AskForConsents
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.BOOKING_USED_BEFORE_AND_CONSENTS_DIALOG)

    /**
     * An empty override, so a back press does nothing here.
     */
    override fun backPressed() {}
}
