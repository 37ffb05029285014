/*
 * Adds a setter for the theme mode to the theme lookup contract, so one store both keeps the mode
 * and applies it.
 */
package com.talsano.surveys.display

import com.talsano.surveys.ThemeMode

interface ThemeModeStore : SurveyThemeProvider {
    fun saveThemeMode(mode: ThemeMode)
}
