package net.quamera.customer.features.about.impl.data

import android.content.SharedPreferences
import java.util.Locale
import javax.inject.Inject
import net.quamera.customer.basic.logic.utils.LocaleSupported

/**
 * Thin wrapper around [SharedPreferences] exposing only the keys this feature needs for URL assembly.
 */
internal class AboutPreferencesDataSource @Inject constructor(
    private val sharedPreferences: SharedPreferences,
) {

    /** Country code used in about.html / terms / privacy URLs. */
    fun getCountry(): String? {
        // Null when no country is stored; callers treat that like blank.
        return sharedPreferences.getString("api_country", null)
    }

    /** Language code derived from the stored language or the system default locale. */
    fun getLanguageCode(): String {
        // Missing and blank stored values both fall back to the system locale's language; only
        // non-blank values go through LocaleSupported.
        return sharedPreferences.getString("language", null)?.let {
            if (it.isNotBlank()) {
                LocaleSupported.getLanguageCode(it)
            } else {
                Locale.getDefault().language
            }
        } ?: Locale.getDefault().language
    }
}
