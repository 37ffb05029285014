/*
 * Shows the countries from the cached config as a radio list sorted by localized name, with the
 * current API country selected. Choosing a different country moves the selection, may set a flag
 * so login shows on next start, and logs out with a country-change type. Choosing the already
 * active country just finishes like back.
 */
package net.quamera.customer.mvvm.settings

import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.ui.controls.RadioParams
import net.quamera.common.ui.listings.ListingBasicRadioParams
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.utils.LogoutUtils
import net.quamera.customer.utils.NavigationUtils

class SelectCountryViewModel : BaseViewModel<SelectCountryViewModel.EntryDataObject>() {
    data class EntryDataObject(val showLoginAfterRestart: Boolean = false) :
        BaseEntryDataObject(NavigationUtils.ActivityStartParams.SELECT_COUNTRY)

    class ExitDataObject : BaseExitDataObject()

    val countriesListing =
        MutableStateFlow<List<ListingBasicRadioParams>>(emptyList())

    private var showLoginAfterRestart = false

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        // Kept for onCountrySelected, which runs later from a row's click handler.
        showLoginAfterRestart = data.showLoginAfterRestart
        updateCountries(cacheResolver.getApiCountry())
    }

    private fun updateCountries(selectedCountry: String) {
        val countries = cacheResolver.getConfig()?.countries ?: emptyList()
        // Each row's onClick captures its own countryCode; a code absent from the config yields no
        // row.
        countriesListing.value = countries.map { countryCode ->
            val countryName = Locale("", countryCode).getDisplayCountry(cacheResolver.getLocale())
            ListingBasicRadioParams(
                radioParams = RadioParams(
                    selected = countryCode == selectedCountry,
                    onClick = { onCountrySelected(countryCode) }
                ),
                paragraph = countryName,
                bottomLineVisible = true
            )
        }.sortedBy { it.paragraph }
    }

    private fun onCountrySelected(countryCode: String) {
        if (countryCode != cacheResolver.getApiCountry()) {
            // Redraws the radio selection at once, before logout starts.
            updateCountries(countryCode)
            if (showLoginAfterRestart) {
                // Written before logout is called, only when the entry data asked for it.
                cacheResolver.commitBoolean("show_login_on_start", true)
            }
            logout(type = LogoutUtils.Type.CountryChange(
                reason = "country_selected",
                newApiCountry = countryCode
            ))
        } else {
            // Reselecting the current country changes nothing and just leaves the screen.
            backPressed()
        }
    }
}
