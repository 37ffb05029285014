/*
 * Drives the licences screen. On creation it reads the requested licence from the saved state,
 * loads that licence's content through the repository and publishes the title and content as
 * state. User intents become navigation side effects. Until loading finishes, the view shows the
 * default LicencesContract state.
 */
package net.quamera.customer.features.licences.impl.ui

import androidx.annotation.StringRes
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import net.quamera.customer.basic.R
import net.quamera.customer.features.licences.api.domain.Licence
import net.quamera.customer.features.licences.api.navigation.LicencesEntryDataObject
import net.quamera.customer.features.licences.impl.domain.LicenceContent
import net.quamera.customer.features.licences.impl.domain.LicencesRepository
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject
import net.quamera.shared.lifecycle.viewmodel.MviViewModel

@HiltViewModel
internal class LicencesViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val repository: LicencesRepository
) : MviViewModel<LicencesContract.State, LicencesContract.Intent, LicencesContract.SideEffect>(
    LicencesContract.State()
) {

    init {
        loadInitialLicence(savedStateHandle)
    }

    override fun onAction(intent: LicencesContract.Intent) {
        when (intent) {
            is LicencesContract.Intent.LinkClick -> {
                // Only the Apache link is recognised; any other link string is ignored and emits
                // nothing.
                when (intent.link) {
                    APACHE_LINK -> sendSideEffect(LicencesContract.SideEffect.NavigateToLicence(Licence.APACHE))
                }
            }

            LicencesContract.Intent.BackClick -> sendSideEffect(LicencesContract.SideEffect.NavigateBack)
        }
    }

    private fun loadInitialLicence(savedStateHandle: SavedStateHandle) {
        // Without this entry the screen cannot know which licence to show, so construction fails
        // with IllegalStateException; an entry of another type makes the cast below throw
        // ClassCastException.
        val entryDataObject = savedStateHandle.get<CommonEntryDataObject>("entry_data_object")
            ?: throw IllegalStateException(
                "EntryDataObject of type ${LicencesEntryDataObject::class.simpleName} is missing in SavedStateHandle"
            )
        val dataObject = entryDataObject as LicencesEntryDataObject
        val licence = dataObject.licence

        viewModelScope.launch {
            repository.getLicenceContent(licence)
                // Falls back to empty text when the licence content can't be loaded
                .getOrElse { LicenceContent.PlainText("") }
                .let { licenceContent ->
                    updateState {
                        // The whole state is replaced rather than copied from the current one, so
                        // the header is set here even when loading failed.
                        LicencesContract.State(
                            header = getHeader(licence),
                            content = licenceContent
                        )
                    }
                }
        }
    }

    @StringRes
    fun getHeader(licence: Licence): Int {
        // Because it is used as an expression, this when must cover every Licence value, so adding
        // a Licence value also requires a title here.
        return when (licence) {
            Licence.COLLECTIVE -> R.string.options_licences
            Licence.APACHE -> R.string.licences_apache_title
        }
    }

    companion object {
        /**
         * A LinkClick's link must equal this text exactly to open the Apache licence.
         */
        private const val APACHE_LINK = "licence:apache"
    }

}
