/*
 * Turns a decoded network theme into a ThemeConfiguration that holds a light and a dark domain
 * Theme. The light theme always comes from the base color scheme and settings. The dark theme is
 * built only from complete dark data; otherwise the light theme is used again.
 */
@file:JvmName("NetworkThemeKt")

package com.talsano.surveys.entities.survey.theme.network

import com.talsano.surveys.entities.survey.theme.Theme
import com.talsano.surveys.entities.survey.theme.ThemeConfiguration

internal fun NetworkTheme.toThemeConfiguration(): ThemeConfiguration {
    val lightTheme = getLightTheme(this)
    val darkTheme = getDarkTheme(this)
    // Without a usable dark variant the light theme is used for both modes
    val theme = darkTheme ?: lightTheme
    return ThemeConfiguration(
        lightTheme,
        theme
    )
}

private fun getLightTheme(networkTheme: NetworkTheme): Theme {
    return Theme(
        networkTheme.id,
        networkTheme.type.toDomainModel(),
        networkTheme.colorScheme.toDomainModel(),
        networkTheme.settings.toDomainModel()
    )
}

/**
 * All three checks must pass. For example, hasDarkMode true with settingsDark null returns null,
 * and the caller then falls back to the light theme.
 */
private fun getDarkTheme(networkTheme: NetworkTheme): Theme? {
    return if (
        networkTheme.hasDarkMode &&
        networkTheme.colorSchemeDark != null &&
        networkTheme.settingsDark != null
    ) {
        Theme(
            networkTheme.id,
            networkTheme.type.toDomainModel(),
            networkTheme.colorSchemeDark.toDomainModel(),
            networkTheme.settingsDark.toDomainModel()
        )
    } else null
}
