/*
 * Describes a survey theme as decoded by kotlinx.serialization, with its snake_case JSON keys
 * mapped onto the properties.
 */
package com.talsano.surveys.entities.survey.theme.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The dark color scheme and settings may be null even when hasDarkMode is true.
 */
@Serializable
internal data class NetworkTheme(
    val id: Int,
    val type: NetworkThemeType,
    @SerialName("has_dark_mode")
    val hasDarkMode: Boolean,
    @SerialName("color_scheme")
    val colorScheme: NetworkColorScheme,
    @SerialName("color_scheme_dark")
    val colorSchemeDark: NetworkColorScheme?,
    @SerialName("settings")
    val settings: NetworkThemeSettings,
    @SerialName("settings_dark")
    val settingsDark: NetworkThemeSettings?
)
