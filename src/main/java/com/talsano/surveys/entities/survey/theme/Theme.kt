/*
 * Pairs a theme's id and type with its colors and settings.
 */
package com.talsano.surveys.entities.survey.theme

data class Theme(
    val id: Int,
    val type: ThemeType,
    val colorScheme: ColorScheme,
    val settings: ThemeSettings,
)
