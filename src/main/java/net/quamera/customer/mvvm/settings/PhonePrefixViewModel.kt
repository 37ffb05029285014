/*
 * Builds a country picker from the cached config, listing each country whose phone prefix is
 * whitelisted for SMS registration, and returns the chosen country code to the caller. start must
 * run first: it fills allCountries, which is lateinit, and picks the header country, so
 * onSearchChanged before start would throw. Searching rebuilds listData from allCountries. Picking
 * a row finishes with an OK result, while back finishes with an empty one.
 */
package net.quamera.customer.mvvm.settings

import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.safeLet
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.utils.NavigationUtils

class PhonePrefixViewModel : BaseViewModel<PhonePrefixViewModel.EntryDataObject>() {
    class EntryDataObject :
        BaseEntryDataObject(NavigationUtils.ActivityStartParams.PHONE_PREFIX)

    data class ExitDataObject(
        val countryCode: String? = null,
    ) :
        BaseExitDataObject()

    data class CountryData(val code: String, val name: String, val phonePrefix: String) {
        fun getDisplayText() =
            StringUtils.getUnicodeFlag(code) + "  " + phonePrefix + " | " + name
    }

    data class ListData(val headerCountry: CountryData?, val countries: List<CountryData>) {
        fun hasData() = headerCountry != null || countries.isNotEmpty()
    }

    val search = MutableStateFlow("")
    val listData = MutableStateFlow(ListData(null, emptyList()))

    private var apiCountry: CountryData? = null
    private lateinit var allCountries: List<CountryData>

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        // Each whitelisted prefix yields one row per country code mapped to it, so a prefix shared
        // by two countries gives two rows with the same prefix. Prefixes with no mapping are
        // dropped. If the config or either field is null, the list is empty. Rows are sorted by
        // localized name.
        allCountries = cacheResolver.getConfig()?.let { config ->
            safeLet(
                config.whitelistSmsForRegistration,
                config.prefixCodeToCountryCode
            ) { prefixes, prefixCodeToCountryCodes ->
                prefixes.mapNotNull { prefix ->
                    prefixCodeToCountryCodes[prefix]?.countries?.map { code ->
                        val country = Locale("", code).getDisplayCountry(cacheResolver.getLocale())
                        CountryData(code, country, prefix)
                    }
                }.flatten()
            }
        }?.sortedBy { it.name } ?: emptyList()

        // Null when the API country has none of the whitelisted prefixes, so no header is shown.
        apiCountry = allCountries.find { it.code == cacheResolver.getApiCountry() }

        listData .value = ListData(apiCountry, allCountries)
    }

    fun onSearchChanged(text: String) {
        search .value = text
        // The header appears only while the search is empty, so it never shows up among filtered
        // results.
        val header = if (text.isEmpty()) apiCountry else null
        // Matches a substring of code, name or prefix, ignoring case; for example "de" matches
        // code "DE" and any name that contains "de".
        val filteredCountries = if (text.isEmpty()) allCountries else allCountries.filter {
            it.code.contains(text, ignoreCase = true) ||
                    it.name.contains(text, ignoreCase = true) ||
                    it.phonePrefix.contains(text, ignoreCase = true)
        }
        listData .value = ListData(header, filteredCountries)
    }

    fun onCountrySelected(country: CountryData) {
        // Only this path marks the result OK; backPressed returns a plain ExitDataObject.
        finishWithResult(ExitDataObject(country.code).applyResultOk())
    }
}
