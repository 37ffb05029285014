/*
 * Keeps a fixed table of supported locale tags, each flagged as primary, region-free or neither,
 * with a label resource, and answers matching questions against it. Two key sets are rebuilt from
 * the table on every access. Primary tags are the substitute when only a locale's language
 * matches. Region-free tags let any regional variant of that language count as supported.
 * getSupportedLocaleOrFallback runs a fixed chain of checks ending at en_US, and
 * safeGetSelectedLanguage prefers the cached language over that chain.
 */
package net.quamera.customer.basic.logic.utils

import java.util.Locale
import net.quamera.customer.basic.R
import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver

object LocaleSupported {
    /**
     * Keys below must use the Locale.toString() form, a language alone or language, underscore and
     * region, because isSupported compares against that string and createLocaleFromCodeTag splits
     * on the underscore.
     */
    const val POLISH = "pl"
    const val ENGLISH_US = "en_US"
    private const val ENGLISH_GB = "en_GB"
    private const val RUSSIAN = "ru"
    private const val SPANISH = "es"
    private const val SPANISH_SPAIN = "es_ES"
    private const val PORTUGUESE = "pt"
    private const val FRENCH = "fr"
    private const val UKRAINIAN = "uk"
    private const val GERMAN = "de"

    /**
     * [LocaleData] maps
     */
    private val localesWithData = mutableMapOf(
        // English
        ENGLISH_US to LocaleData(
            primary = true,
            withoutRegions = false,
            labelResId = R.string.select_language_english
        ),
        ENGLISH_GB to LocaleData(
            primary = false,
            withoutRegions = false,
            labelResId = R.string.select_language_english_gb
        ),
        // Polish
        POLISH to LocaleData(
            primary = true,
            withoutRegions = true,
            labelResId = R.string.select_language_polish
        ),
        // Spanish
        SPANISH to LocaleData(
            primary = true,
            withoutRegions = false,
            labelResId = R.string.select_language_spanish
        ),
        SPANISH_SPAIN to LocaleData(
            primary = false,
            withoutRegions = false,
            labelResId = R.string.select_language_spanish_spain
        ),
        // Portuguese
        PORTUGUESE to LocaleData(
            primary = true,
            withoutRegions = true,
            labelResId = R.string.select_language_portuguese
        ),
        // French
        FRENCH to LocaleData(
            primary = true,
            withoutRegions = true,
            labelResId = R.string.select_language_french
        ),
        // Ukrainian
        UKRAINIAN to LocaleData(
            primary = true,
            withoutRegions = true,
            labelResId = R.string.select_language_ukrainian
        ),
        // Russian
        RUSSIAN to LocaleData(
            primary = true,
            withoutRegions = true,
            labelResId = R.string.select_language_russian
        ),
        // German
        GERMAN to LocaleData(
            primary = true,
            withoutRegions = true,
            labelResId = R.string.select_language_german
        )
    )

    /**
     * primary marks the tag picked when a locale's language matches but its full tag does not;
     * withoutRegions lets any tag starting with the code match in isSameLocale and
     * isLocaleOnSupportedList.
     */
    class LocaleData(
        val primary: Boolean,
        val withoutRegions: Boolean,
        val labelResId: Int,
    )

    /**
     * firstOrNull over this set follows the table's declaration order, because mutableMapOf and
     * filterValues keep insertion order.
     */
    private val primaryLocales: Set<String>
        get() = localesWithData.filterValues { it.primary }.keys

    private val localesWithoutRegions: Set<String>
        get() = localesWithData.filterValues { it.withoutRegions }.keys

    /**
     * For example, pt_BR passes through the region-free pt entry, but es_MX fails because es keeps
     * regions.
     */
    @JvmStatic
    fun isLocaleOnSupportedList(locale: Locale) = locale.isSupported() || localesWithoutRegions.contains(locale.language)

    @JvmStatic
    fun isSameLocale(selectedLocale: String, locale: String): Boolean {
        // Equality ignores case but the prefix test below does not; pl_PL and pl match through pl,
        // while en_GB and en_US differ because no English entry is region-free.
        if (selectedLocale.equals(other = locale, ignoreCase = true)) return true
        localesWithoutRegions.forEach { code ->
            if (selectedLocale.startsWith(code) && locale.startsWith(code)) return true
        }
        return false
    }

    @JvmStatic
    fun safeGetSelectedLanguage(cacheResolver: BasicCacheResolver): String {
        // A non-empty cached language wins; otherwise the device default is resolved and returned
        // as its tag, such as en_US.
        if (cacheResolver.language.isNullOrEmpty().not()) {
            return cacheResolver.language
        }
        return getSupportedLocaleOrFallback(cacheResolver.getDefaultLocale()).toString()
    }

    /**
     * Return closest [Locale] object from our supported locale codes list
     */
    @JvmStatic
    fun getSupportedLocaleOrFallback(defaultLocale: Locale?): Locale {
        return getSupportedLocaleOrFallback(defaultLocale, defaultLocale)
    }

    /**
     * Checks run in order: exact tag of locale, primary of its language, exact tag of
     * defaultLocale, primary of its language, then en_US; en_AU yields en_US, es_MX yields es. A
     * null argument matches nothing, since its string form is no key and its language is null, so
     * the non-null assertions run only after a match.
     */
    @JvmStatic
    fun getSupportedLocaleOrFallback(locale: Locale?, defaultLocale: Locale?): Locale {
        // check supported locale
        if (locale.isSupported()) return locale!!
        // check similar primary locale
        primaryLocales.firstOrNull {
            getLanguageCode(it) == locale?.language
        }?.let { localeCode ->
            return createLocaleFromCodeTag(localeCode)
        }
        // check supported device default
        if (defaultLocale.isSupported()) return defaultLocale!!
        // check similar device default locale
        primaryLocales.firstOrNull {
            getLanguageCode(it) == defaultLocale?.language
        }?.let { localeCode ->
            return createLocaleFromCodeTag(localeCode)
        }
        // ultimate fallback
        return createLocaleFromCodeTag(ENGLISH_US)
    }

    @JvmStatic
    fun createLocaleFromCodeTag(code: String): Locale {
        // Only the first two parts are used, so en_US becomes Locale(en, US); a tag without an
        // underscore gives a language-only locale.
        return if (code.contains("_")) {
            val codeComponents = code.split("_")
            Locale(codeComponents[0], codeComponents[1])
        } else {
            Locale(code)
        }
    }

    @JvmStatic
    fun getSupportedLocalesWithLabel(): List<Pair<String, Int>> {
        // Pairs follow the table's declaration order, tag first, label resource second.
        return localesWithData.map { locale ->
            Pair(locale.key, locale.value.labelResId)
        }
    }

    @JvmStatic
    fun getLabelResIdForCodeTag(code: String): Int? {
        // Exact, case-sensitive lookup; tags not in the table, such as en_AU, give null.
        return localesWithData[code]?.labelResId
    }

    fun getLanguageCode(localeName: String): String {
        val languageSeparatorIndex = localeName.indexOf("_")
        // A separator at index 0 does not count, so _US comes back whole; en_US gives en.
        return if (languageSeparatorIndex > 0) {
            localeName.substring(0, languageSeparatorIndex)
        } else {
            localeName
        }
    }

    /**
     * Compares the receiver's string form, such as es_ES, with every key ignoring case.
     */
    private fun Locale?.isSupported() =
        localesWithData.any { locale -> locale.key.equals(this.toString(), true) }
}
