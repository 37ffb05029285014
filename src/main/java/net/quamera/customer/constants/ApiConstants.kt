/*
 * Compile-time constants for API paging defaults and lowercase two-letter country code strings.
 */
package net.quamera.customer.constants

object ApiConstants {

    /**
     * A page size of 1000 returns a whole list in one request only when that list holds at most
     * 1000 items.
     */
    const val COUNT_PER_PAGE_ALL_ITEMS = 1000
    /**
     * The value 1 means page numbering starts at one.
     */
    const val DEFAULT_FIRST_PAGE = 1
    const val DEFAULT_SIZE_PER_PAGE = 20

    /**
     * Codes follow ISO 3166-1 alpha-2 in lower case, so Great Britain is "gb".
     */
    const val API_COUNTRY_AR = "ar"
    const val API_COUNTRY_AU = "au"
    const val API_COUNTRY_BR = "br"
    const val API_COUNTRY_CA = "ca"
    const val API_COUNTRY_CL = "cl"
    const val API_COUNTRY_CO = "co"
    const val API_COUNTRY_DE = "de"
    const val API_COUNTRY_DK = "dk"
    const val API_COUNTRY_ES = "es"
    const val API_COUNTRY_FI = "fi"
    const val API_COUNTRY_FR = "fr"
    const val API_COUNTRY_GB = "gb"
    const val API_COUNTRY_IE = "ie"
    const val API_COUNTRY_IN = "in"
    const val API_COUNTRY_IT = "it"
    const val API_COUNTRY_JP = "jp"
    const val API_COUNTRY_MX = "mx"
    const val API_COUNTRY_MY = "my"
    const val API_COUNTRY_NL = "nl"
    const val API_COUNTRY_PH = "ph"
    const val API_COUNTRY_PL = "pl"
    const val API_COUNTRY_PT = "pt"
    const val API_COUNTRY_RU = "ru"
    const val API_COUNTRY_SE = "se"
    const val API_COUNTRY_SG = "sg"
    const val API_COUNTRY_US = "us"
    const val API_COUNTRY_VE = "ve"
    const val API_COUNTRY_ZA = "za"
}
