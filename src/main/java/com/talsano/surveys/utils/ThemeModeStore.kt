/*
 * Adds saving and resetting a theme mode to theme lookup.
 */
package com.talsano.surveys.utils

import com.talsano.surveys.ThemeMode

interface ThemeModeStore : SurveyThemeProvider {
    fun saveThemeMode(mode: ThemeMode)
    fun reset()
}
