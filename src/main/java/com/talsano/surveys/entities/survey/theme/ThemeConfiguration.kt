/*
 * Groups two themes, one for light mode and one for dark.
 */
package com.talsano.surveys.entities.survey.theme

data class ThemeConfiguration(
    val light: Theme,
    val dark: Theme,
)
