package net.quamera.customer.data

import java.util.Locale

import androidx.annotation.StringRes
import net.quamera.customer.R
import net.quamera.customer.mvvm.base.resolvers.CacheResolver

object LocaleSupported {

    // Locales with regions.
    const val ENGLISH_US = "en_US"
    private const val ENGLISH_GB = "en_GB"
    private const val SPANISH_SPAIN = "es_ES"

    // Locales without regions.
    const val POLISH = "pl"
    private const val SPANISH = "es"
    private const val UKRAINIAN = "uk"
    private const val RUSSIAN = "ru"
    private const val FRENCH = "fr"
    private const val PORTUGUESE = "pt"

    class LocaleData(
        val primary: Boolean,
        val withoutRegions: Boolean,
        @StringRes val labelResId: Int,
    )

    /**
     * mutableMapOf keeps insertion order, so this order sets the label list order and which
     * primary locale firstOrNull finds first.
     */
    private val localesWithData: MutableMap<String, LocaleData> = mutableMapOf(
        ENGLISH_US to LocaleData(primary = true, false, R.string.select_language_english),
        ENGLISH_GB to LocaleData(primary = false, false, R.string.select_language_english_gb),
        POLISH to LocaleData(primary = true, true, R.string.select_language_polish),
        SPANISH to LocaleData(primary = true, false, R.string.select_language_spanish),
        SPANISH_SPAIN to LocaleData(primary = false, false, R.string.select_language_spanish_spain),
        PORTUGUESE to LocaleData(primary = true, true, R.string.select_language_portuguese),
        FRENCH to LocaleData(primary = true, true, R.string.select_language_french),
        UKRAINIAN to LocaleData(primary = true, true, R.string.select_language_ukrainian),
        RUSSIAN to LocaleData(primary = true, true, R.string.select_language_russian),
    )

    // construct set of locales, which have code tag without region (ie.: "pl", "fr")
    private val localesWithoutRegions: Set<String>
        get() = localesWithData.filter { it.value.withoutRegions }.keys

    /**
     * Check if given locale is officially supported.
     *
     * @param locale Locale which should be checked..
     * @return true if passed locale is equal to any of supported locales or to any of supported locales without regions, else false.
     * */
    @JvmStatic
    fun isLocaleOnSupportedList(locale: Locale): Boolean {
        // A region variant passes through its language only for withoutRegions entries: "pl_PL"
        // passes via "pl", but "es_MX" does not, because "es" has withoutRegions false.
        return isSupported(locale) || localesWithoutRegions.contains(locale.language)
    }

    /**
     * Check if given locale is the same as given locale tag.
     *
     * @param selectedLocale Locale which should be checked.
     * @param locale Locale tag which should be compared.
     * @return true if locale is equal to locale tag, else false.
     * */
    @JvmStatic
    fun isSameLocale(selectedLocale: String, locale: String): Boolean {
        if (selectedLocale.equals(other = locale, ignoreCase = true)) {
            return true
        }

        // handling of locales without regions
        for (localeWithoutRegion in localesWithoutRegions) {
            // This is a plain prefix match, so "pl_PL" and "pl" count as the same locale.
            if (selectedLocale.startsWith(localeWithoutRegion) && locale.startsWith(localeWithoutRegion)) {
                return true
            }
        }

        return false
    }

    /**
     * Get currently selected language locale code tag stored in cache. If nothing is stored in cache, the cache resolver's default locale is used.
     *
     * @param cacheResolver CacheResolver.
     * @return When cache is empty, fallback is used, which is the default locale if it's supported or english.
     * */
    @JvmStatic
    fun safeGetSelectedLanguage(cacheResolver: CacheResolver): String {
        // A non-empty cached tag is returned as stored, without a support check.
        val cachedLocaleCodeTag = cacheResolver.language
        return if (cachedLocaleCodeTag.isNullOrEmpty()) {
            getSupportedLocaleOrFallback(cacheResolver.getDefaultLocale()).toString()
        } else {
            cachedLocaleCodeTag
        }
    }

    /**
     * Get supported locale or fallback to supported one if default is not supported.
     *
     * @param defaultLocale Locale which should be checked.
     * @return If locale is supported, same locale will be returned. If locale is not supported
     * fallback to supported locale must be returned, which is a primary locale of the same language
     * or english.
     * */
    @JvmStatic
    fun getSupportedLocaleOrFallback(defaultLocale: Locale?): Locale {
        return getSupportedLocaleOrFallback(defaultLocale, defaultLocale)
    }

    /**
     * Get supported locale or fallback to supported one if default is not supported.
     *
     * @param locale Locale which should be checked.
     * @param defaultLocale Default locale which should be used when supported locale is not found.
     * @return If locale is supported, same locale will be returned. If locale is not supported
     * fallback to default locale if it's supported or english.
     * */
    @JvmStatic
    fun getSupportedLocaleOrFallback(locale: Locale?, defaultLocale: Locale?): Locale {
        if (isSupported(locale)) {
            // The locale cannot be null here: null gives "null" from toString, which matches no
            // key.
            return locale!!
        }

        // Return the "primary" locale for device. In example: if the device is set to "Spanish (US)" like "es_US",
        // we return "Spanish" like "es".
        val foundPrimarySupportedLocale = primaryLocales.firstOrNull { getLanguageCode(it) == locale?.language }
        if (foundPrimarySupportedLocale != null) {
            // For example, "es_US" is not listed, so the "es" primary entry gives Locale("es").
            return createLocaleFromCodeTag(foundPrimarySupportedLocale)
        }

        if (isSupported(defaultLocale)) {
            return defaultLocale!!
        }

        val foundPrimaryDefaultSupportedLocale = primaryLocales.firstOrNull { getLanguageCode(it) == defaultLocale?.language }
        return if (foundPrimaryDefaultSupportedLocale != null) {
            createLocaleFromCodeTag(foundPrimaryDefaultSupportedLocale)
        } else {
            createLocaleFromCodeTag(ENGLISH_US)
        }
    }

    /**
     * Create locale from locale's code tag.
     *
     * @param code Code tag of locale which should be created.
     * @return Locale created from code tag
     * */
    @JvmStatic
    fun createLocaleFromCodeTag(code: String): Locale {
        return if (code.contains("_")) {
            val codeArray = code.split("_")
            // "en_US" becomes Locale("en", "US"); any segments after the second are dropped.
            Locale(codeArray[0], codeArray[1])
        } else {
            Locale(code)
        }
    }

    /**
     * Get the list of officially supported locales as pairs of first: local code tag and second: locale string res id.
     *
     * @return List of supported locales.
     * */
    @JvmStatic
    fun getSupportedLocalesWithLabel(): List<Pair<String, Int>> {
        return localesWithData.map { data -> data.key to data.value.labelResId }
    }

    @JvmStatic
    @StringRes
    fun getLabelResIdForCodeTag(code: String): Int? {
        return localesWithData[code]?.labelResId
    }

    /**
     * Get language code. For example extract 'en' from 'en_US' locale name.
     *
     * @param localeName Locale name
     * @return If exists, code part of locale name, else fully locale name itself.
     * */
    fun getLanguageCode(localeName: String): String {
        val indexOfCountryCode = localeName.indexOf("_")

        // Requiring an index above 0 means a string starting with "_" is returned whole.
        return if (indexOfCountryCode > 0) {
            localeName.substring(0, indexOfCountryCode)
        } else {
            localeName
        }
    }

    /**
     * Check if locale is on officially supported list.
     *
     * @param locale Locale to check, if exists on officially supported list.
     * @return true if locale is on officially supported list, else false.
     * */
    private fun isSupported(locale: Locale?): Boolean {
        if (localesWithData.isEmpty()) {
            return false
        }

        for (entry in localesWithData.entries) {
            // Locale.toString() is compared ignoring case, so Locale("en", "US") matches "en_US",
            // but a locale with a script or variant never matches.
            if (entry.key.equals(locale.toString(), ignoreCase = true)) {
                return true
            }
        }

        return false
    }

    /**
     * This getter and localesWithoutRegions are recomputed on each access, so they reflect the
     * map's current contents.
     */
    private val primaryLocales: Set<String>
        get() = localesWithData.filterValues { it.primary }.keys
}
