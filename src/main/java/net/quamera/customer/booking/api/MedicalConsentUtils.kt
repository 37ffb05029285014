/*
 * Loads the medical data consent agreement, records the user's acceptance of it, and shows a
 * confirm dialog describing it. All three methods work through the given view model. The two
 * requests use the same MedicalAgreementsRequest endpoint. The dialog does not send the acceptance
 * itself; it only invokes the caller's onConfirmClicked, so recording consent remains the caller's
 * step.
 */
package net.quamera.customer.booking.api

import net.quamera.customer.basic.R
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.customer.basic.logic.navigation.dialogs.confirm.ConfirmDialogEntryDataObject
import net.quamera.customer.basic.logic.viewmodels.BasicViewModel
import net.quamera.customer.basic.logic.viewmodels.resolve
import net.quamera.customer.lib.connection.request.cust.medicalagreements.MedicalAgreementsRequest
import net.quamera.customer.lib.data.cust.Agreement
import net.quamera.customer.lib.data.cust.medicalagreements.MedicalAgreementsParams

object MedicalConsentUtils {
    /**
     * Picks the first agreement whose name is exactly "medical_data_consent". A null agreements
     * list or no match gives a success holding null.
     */
    suspend fun requestMedicalConsent(
        viewModel: BasicViewModel<*, *, *, *, *, *, *, *, *, *>,
    ): Result<Agreement?> {
        return viewModel.resolve(
            viewModel.getRequestEndpoint(MedicalAgreementsRequest::class.java)
                .get()
        )
            .map { response -> response.agreements?.firstOrNull { it.name == "medical_data_consent" } }
    }

    /**
     * Patches medicalDataConsent to true. The map to Unit discards the response body, so callers
     * learn only success or failure.
     */
    suspend fun requestConfirmMedicalConsent(
        viewModel: BasicViewModel<*, *, *, *, *, *, *, *, *, *>,
    ): Result<Unit> {
        return viewModel.resolve(
            viewModel.getRequestEndpoint(MedicalAgreementsRequest::class.java)
                .patch(
                    params = MedicalAgreementsParams(medicalDataConsent = true)
                )
        )
            .map { }
    }

    /**
     * Text comes from the getString callback for resource ids, while the header and body are taken
     * from the agreement.
     */
    fun showMedicalConsentModal(
        viewModel: BasicViewModel<*, *, *, *, *, *, *, *, *, *>,
        medicalAgreement: Agreement,
        getString: (Int) -> String,
        onConfirmClicked: () -> Unit,
    ) {
        // canBeDismissed is false, so the user must pick a button. "No" runs no callback, and only
        // "Yes" reaches onConfirmClicked.
        viewModel.navigateTo(
            another = ConfirmDialogEntryDataObject(
                image = null,
                header = medicalAgreement.title,
                paragraph = medicalAgreement.description,
                footerText = ConfirmDialogEntryDataObject.FooterTextData(
                    textWithClickableTags = getString(R.string.medical_consent_modal_mandatory_to_book),
                ),
                firstButton = ConfirmDialogEntryDataObject.ButtonData(
                    text = getString(R.string.yes),
                    type = ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.White),
                    onClick = { onConfirmClicked() }
                ),
                secondButton = ConfirmDialogEntryDataObject.ButtonData(
                    text = getString(R.string.no),
                    type = ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.White),
                    onClick = { }
                ),
                canBeDismissed = false,
            )
        )
    }
}
