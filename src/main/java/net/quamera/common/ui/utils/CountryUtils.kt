/*
 * Converts a Country to a Locale and names its language and country in a chosen display locale.
 */
package net.quamera.common.ui.utils

import java.util.Locale

fun Country.getLocale(): Locale = Locale(languageCode, countryCode)

fun Country.getLanguageName(locale: Locale = Locale.getDefault()): String = getLocale().getDisplayLanguage(locale)

fun Country.getCountryName(locale: Locale = Locale.getDefault()): String = getLocale().getDisplayCountry(locale)
