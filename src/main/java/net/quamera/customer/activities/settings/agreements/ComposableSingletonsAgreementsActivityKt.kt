/*
 * Holds three composable scripts that each call start on an AgreementsViewModel receiver with
 * different entry data. One is a login data update prompting the medical data agreement, one is a
 * standard login that then taps the first agreement, and one is a login data update with no
 * prompted agreement.
 */
package net.quamera.customer.activities.settings.agreements

import androidx.compose.runtime.Composable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.common.ui.listings.ListingBasicCheckboxParams
import net.quamera.customer.mvvm.login.BaseLoginRegisterViewModel
import net.quamera.customer.mvvm.settings.agreements.AgreementsViewModel
import net.quamera.customer.utils.datadog.LoginCujFlow

@Suppress("ktlint:standard:property-naming")
internal object ComposableSingletonsAgreementsActivityKt {
    var lambda1304298784: @Composable AgreementsViewModel.() -> Unit = @Composable {
        start(
            AgreementsViewModel.EntryDataObject(
                operationType = BaseLoginRegisterViewModel.OperationType.LoginDataUpdate(
                    forgetPasswordIfSkipped = false,
                ),
                null,
                promptedAgreement = AgreementsViewModel.AgreementsType.MEDICAL_DATA,
            ),
        )
    }

    /**
     * The cuj flow is created anew each time this lambda runs, so every start receives a fresh
     * flow.
     */
    var lambda267288383: @Composable AgreementsViewModel.() -> Unit = @Composable {
        start(
            AgreementsViewModel.EntryDataObject(
                operationType = BaseLoginRegisterViewModel.OperationType.StandardLogin(
                    cujFlow = LoginCujFlow.createNew(),
                    authWithConfirmCode = false,
                ),
                null,
            ),
        )
        // Reads the current listing from the state flow and treats its first entry as a checkbox.
        // An empty list makes first() throw, and any other entry type fails the cast.
        val checkBoxParams = agreementListingParams.collectAsStateWithLifecycle().value.first() as ListingBasicCheckboxParams
        checkBoxParams.checkBoxParams.onClick.invoke()
    }

    var lambda769722018: @Composable AgreementsViewModel.() -> Unit = @Composable {
        start(
            AgreementsViewModel.EntryDataObject(
                operationType = BaseLoginRegisterViewModel.OperationType.LoginDataUpdate(
                    forgetPasswordIfSkipped = false,
                ),
                null,
            ),
        )
    }
}
