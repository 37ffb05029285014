package com.talsano.surveys.utils

import android.text.TextUtils
import android.view.View
import java.util.Locale

object LocaleUtils {
    fun getLayoutDirection(languageCode: String): Int =
        if (TextUtils.getLayoutDirectionFromLocale(Locale.forLanguageTag(languageCode)) == View.LAYOUT_DIRECTION_RTL) {
            View.LAYOUT_DIRECTION_RTL
        } else {
            View.LAYOUT_DIRECTION_LTR
        }

    /**
     * The language's own name, e.g. "Deutsch" for "de"; the code itself when it is unknown.
     */
    fun getDisplayName(languageCode: String): String {
        val locale = Locale.forLanguageTag(languageCode)
        return locale.getDisplayName(locale).replaceFirstChar { it.titlecase(locale) }.ifBlank { languageCode }
    }

    /**
     * The name TalkBack reads, in the device language.
     */
    fun getTalkbackName(languageCode: String): String =
        Locale.forLanguageTag(languageCode).getDisplayName(Locale.getDefault()).ifBlank { languageCode }
}
