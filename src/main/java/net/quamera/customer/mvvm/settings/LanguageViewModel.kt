/*
 * Runs a language picker screen. start records the current language and seeds the selection flow.
 * The listing maps each selection to radio rows, and clicking a row overwrites the selection so
 * the rows rebuild. Saving compares the selection with the starting value: an unchanged choice
 * just closes the screen, while a change is first stored on the logged-in account if there is one,
 * then becomes the app locale and triggers a soft restart.
 */
package net.quamera.customer.mvvm.settings

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.mvvm.postEvent
import net.quamera.common.ui.controls.RadioParams
import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.common.ui.listings.ListingBasicRadioParams
import net.quamera.customer.R
import net.quamera.customer.basic.logic.navigation.dialogs.confirm.ConfirmDialogEntryDataObject
import net.quamera.customer.basic.logic.utils.LocaleSupported
import net.quamera.customer.lib.connection.request.cust.AccountRequest
import net.quamera.customer.lib.data.LanguageInput
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.utils.NavigationUtils

class LanguageViewModel : BaseViewModel<LanguageViewModel.EntryDataObject>() {

    /**
     * Set only in start, so calling onSaveClicked before start throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var initLanguageCode: String
    private var debugMode: Boolean = false
    /**
     * Holds the picked code. start copies the current language into it, and both the row and its
     * radio button replace it on click.
     */
    internal val selectedLanguageCode = MutableStateFlow("")

    /**
     * Rebuilt for each new selection value and starts as an empty list; one row per supported
     * locale, checked where isSameLocale matches the selection.
     */
    val languagesListing: StateFlow<List<ListingBasicRadioParams>> =
        selectedLanguageCode.mapAsStateInViewModelScope(listOf()) { selectedLanguageCode ->
            val languages = LocaleSupported.getSupportedLocalesWithLabel()
            languages.map { (locale, label) ->
                ListingBasicRadioParams(
                    radioParams = RadioParams(
                        selected = LocaleSupported.isSameLocale(selectedLanguageCode, locale),
                        onClick = { this.selectedLanguageCode.value = locale }
                    ),
                    label = getString(label),
                    verticalAlign = ListingBasicParams.VerticalAlign.Center,
                    onClick = { this.selectedLanguageCode.value = locale },
                )
            }
        }

    fun onSaveClicked() {
        requestAccountLanguageUpdateIfNeeded()
    }

    private fun requestAccountLanguageUpdateIfNeeded() {
        // Example: start with "en", pick "de" and the update runs; pick "de" then back to "en" and
        // nothing is sent.
        if (initLanguageCode != selectedLanguageCode.value) {
            val account = cacheResolver.loggedInAccount
            if (account != null) {
                // Logged-in users get the language stored on their account before the locale switch
                resolve(
                    getRequestEndpoint(AccountRequest::class.java)
                        .putUpdateLanguage(LanguageInput(selectedLanguageCode.value)),
                    { changeLocaleAndRestartApp() }
                )
                // Without this return the locale would switch at once and again from the request
                // callback.
                return
            }
            changeLocaleAndRestartApp()
            return
        }
        // Reached only when the choice is unchanged; closes with an empty result.
        backPressed()
    }

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    private fun changeLocaleAndRestartApp() {
        // The locale is stored before either restart path posts its event.
        cacheResolver.changeApplicationLocale(selectedLanguageCode.value)
        if (debugMode) {
            // One button and no dismissal, so the user can only restart.
            navigateTo(
                ConfirmDialogEntryDataObject(
                    image = null,
                    header = getString(R.string.language_change_title),
                    paragraph = getString(R.string.language_change_description),
                    firstButton = ConfirmDialogEntryDataObject.ButtonData(
                        text = getString(R.string.language_change_restart),
                        onClick = {
                            softRestartAppEvent.postEvent(Unit)
                        }
                    ),
                    secondButton = null,
                    canBeDismissed = false,
                )
            )
        } else {
            softRestartAppEvent.postEvent(Unit)
        }
    }

    override fun start(data: EntryDataObject) {
        initLanguageCode = LocaleSupported.safeGetSelectedLanguage(cacheResolver)
        debugMode = data.debugMode
        // Runs after initLanguageCode is set, so the selection starts equal to it and saving right
        // away just closes.
        selectedLanguageCode.value = initLanguageCode
    }

    class EntryDataObject(
        val debugMode: Boolean = false
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.LANGUAGE)

    class ExitDataObject : BaseExitDataObject()
}
