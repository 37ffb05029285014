/*
 * Lists the supported countries, each pairing a language code, a country code and a flag drawable,
 * and finds entries by the combined code or by the country code alone.
 */
package net.quamera.common.ui.utils

import androidx.annotation.DrawableRes
import net.quamera.common.ui.R

@Suppress("unused", "SpellCheckingInspection")
enum class Country(
    val languageCode: String,
    val countryCode: String,
    @DrawableRes val flag: Int,
) {
    ARGENTINA("es", "ar", R.drawable.flags_es_ar),
    AUSTRALIA("en", "au", R.drawable.flags_en_au),
    BRAZIL("pt", "br", R.drawable.flags_pt_br),
    /**
     * Canada is paired with French, so its code is "fr_ca" and findByCode("en_ca") returns null.
     */
    CANADA("fr", "ca", R.drawable.flags_fr_ca),
    CHILE("es", "cl", R.drawable.flags_es_cl),
    CHINA("zh", "cn", R.drawable.flags_zh_cn),
    COLOMBIA("es", "co", R.drawable.flags_es_co),
    FRANCE("fr", "fr", R.drawable.flags_fr_fr),
    GREAT_BRITAIN("en", "gb", R.drawable.flags_en_gb),
    IRELAND("en", "ie", R.drawable.flags_en_ie),
    ITALY("it", "it", R.drawable.flags_it_it),
    MEXICO("es", "mx", R.drawable.flags_es_mx),
    NETHERLANDS("nl", "nl", R.drawable.flags_nl_nl),
    POLAND("pl", "pl", R.drawable.flags_pl_pl),
    PORTUGAL("pt", "pt", R.drawable.flags_pt_pt),
    SOUTH_AFRICA("en", "za", R.drawable.flags_en_za),
    SPAIN("es", "es", R.drawable.flags_es_es),
    UKRAINE("uk", "ua", R.drawable.flags_uk_ua),
    USA("en", "us", R.drawable.flags_en_us),
    VIETNAM("vi", "vn", R.drawable.flags_vi_vn),
    GERMANY("de", "de", R.drawable.flags_de_de);

    /**
     * Combined key, e.g. "en_gb" for GREAT_BRITAIN, which findByCode compares against.
     */
    val code: String = "${languageCode}_${countryCode}"

    companion object {
        /**
         * Case-insensitive linear search: "EN_GB" finds GREAT_BRITAIN, while an unknown code or a
         * different separator such as "en-gb" returns null.
         */
        fun findByCode(code: String): Country? = entries.find { it.code.equals(code, true) }
        /**
         * Returns the first match in declaration order, ignoring case; every country code above is
         * distinct, so "CA" yields CANADA.
         */
        fun findByCountryCode(countryCode: String): Country? = entries.find { it.countryCode.equals(countryCode, true) }
    }
}
