/*
 * Decides which agreement categories the chooser screen shows, and opens the agreements screen for
 * the one tapped. start reads the config's GDPR flag and a feature flag into a Compose-observed
 * State, so both entries stay hidden until start runs. Each click handler passes its agreement
 * type to one shared navigation helper.
 */
package net.quamera.customer.mvvm.settings.agreements

import androidx.compose.runtime.mutableStateOf

import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.mvvm.login.BaseLoginRegisterViewModel
import net.quamera.customer.utils.NavigationUtils
import net.quamera.customer.utils.featuremanagement.FeatureFlags

class AgreementsTypeChooseViewModel : BaseViewModel<AgreementsTypeChooseViewModel.EntryDataObject>() {

    data class State (
        val isPrivacySettingsVisible: Boolean = false,
        val isMedicalDataVisible: Boolean = false,
    )

    /**
     * Backing Compose state. Assigning to state replaces the whole value, so anything that reads
     * state during composition sees the change.
     */
    private val _state = mutableStateOf(State())
    var state: State
        get() = _state.value
        set(value) {
            _state.value = value
        }

    override fun backPressed() {
        finishWithResult(ExitDataObject().applyResultOk())
    }

    override fun start(data: EntryDataObject) {
        // A missing config and a null gdpr field both count as false.
        val gdpr = cacheResolver.getConfig()?.gdpr == true
        val medicalData = externalToolsResolver.featureFlagsGet(FeatureFlags.FEATURE_SHOW_QUAMERA_MED_CONSENTS)
        state = state.copy(
            isPrivacySettingsVisible = gdpr,
            isMedicalDataVisible = medicalData,
        )
    }

    fun onPrivacyAgreementsClicked() {
        navigateToAgreements(AgreementsViewModel.AgreementsType.YOUR_PRIVACY)
    }

    fun onMedicalAgreementsClicked() {
        navigateToAgreements(AgreementsViewModel.AgreementsType.MEDICAL_DATA)
    }

    private fun navigateToAgreements(agreementsType: AgreementsViewModel.AgreementsType) {
        // Both categories open the same screen with the same arguments, except for the agreements
        // type.
        navigateTo(
            AgreementsViewModel.EntryDataObject(
                BaseLoginRegisterViewModel.OperationType.LoginDataUpdate(false),
                null,
                agreementsType
            )
        )
    }

    //region IN & OUT

    class EntryDataObject : BaseEntryDataObject(
        NavigationUtils.ActivityStartParams.AGREEMENTS_TYPE_CHOOSE
    )


    class ExitDataObject : BaseExitDataObject()

    //endregion

}
