/*
 * Keeps the chosen theme mode in memory and resolves it to the light or dark theme of a
 * configuration. In AUTO it follows the system dark-mode setting.
 */
package com.talsano.surveys.utils

import android.content.Context
import com.talsano.surveys.ThemeMode
import com.talsano.surveys.entities.survey.theme.Theme
import com.talsano.surveys.entities.survey.theme.ThemeConfiguration

class TalsanoThemeModeStore : ThemeModeStore {
    /**
     * Volatile so that a mode saved on one thread is seen by theme lookups on another.
     */
    @Volatile
    private var themeMode: ThemeMode = ThemeMode.AUTO

    override fun saveThemeMode(mode: ThemeMode) {
        themeMode = mode
    }

    override fun getCurrentTheme(
        themeConfig: ThemeConfiguration,
        context: Context
    ): Theme {
        return when (themeMode) {
            ThemeMode.LIGHT -> themeConfig.light
            ThemeMode.DARK -> themeConfig.dark
            ThemeMode.AUTO -> resolveAutoTheme(themeConfig, context)
        }
    }

    private fun resolveAutoTheme(
        themeConfig: ThemeConfiguration,
        context: Context
    ): Theme {
        return if (ScreenUtils.isDarkMode(context)) {
            themeConfig.dark
        } else {
            themeConfig.light
        }
    }

    /**
     * Returns to AUTO, the same mode a new instance starts with.
     */
    override fun reset() {
        themeMode = ThemeMode.AUTO
    }
}
