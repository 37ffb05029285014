/*
 * Holds the font system and theme mode in memory and serves both through the DisplayStore
 * contract. Saving a value simply overwrites its field. getCurrentTheme reads the mode on each
 * call to choose the light or dark variant, and for AUTO it asks the system whether dark mode is
 * on. reset puts both fields back to their defaults.
 */
package com.talsano.surveys.display

import android.content.Context
import com.talsano.surveys.TalsanoFontSystem
import com.talsano.surveys.ThemeMode
import com.talsano.surveys.entities.survey.theme.Theme
import com.talsano.surveys.entities.survey.theme.ThemeConfiguration
import com.talsano.surveys.utils.ScreenUtils

internal class TalsanoDisplayStore : DisplayStore {

    private var fontSystem: TalsanoFontSystem = TalsanoFontSystem.Default

    /**
     * Volatile, so a mode saved on one thread is seen by the next theme lookup on another thread.
     * fontSystem has no such marking.
     */
    @Volatile
    private var themeMode: ThemeMode = ThemeMode.AUTO

    override fun provideFontSystem(): TalsanoFontSystem = fontSystem

    override fun saveFontSystem(fontSystem: TalsanoFontSystem) {
        this.fontSystem = fontSystem
    }

    override fun saveThemeMode(mode: ThemeMode) {
        this.themeMode = mode
    }

    override fun getCurrentTheme(themeConfig: ThemeConfiguration, context: Context): Theme =
        when (themeMode) {
            ThemeMode.LIGHT -> themeConfig.light
            ThemeMode.DARK -> themeConfig.dark
            ThemeMode.AUTO -> resolveAutoTheme(themeConfig, context)
        }

    /**
     * AUTO is resolved on every call, so a change to the system dark setting takes effect on the
     * next lookup without a new mode being saved.
     */
    private fun resolveAutoTheme(themeConfig: ThemeConfiguration, context: Context): Theme =
        if (ScreenUtils.isDarkMode(context)) themeConfig.dark else themeConfig.light

    override fun reset() {
        fontSystem = TalsanoFontSystem.Default
        themeMode = ThemeMode.AUTO
    }
}
