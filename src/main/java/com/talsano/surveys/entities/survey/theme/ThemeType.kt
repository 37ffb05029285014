/*
 * The kinds of theme; MICRO is the only one declared.
 */
package com.talsano.surveys.entities.survey.theme

enum class ThemeType {
    MICRO
}
