/*
 * Enumerates network theme types; MICRO is the only one.
 */
package com.talsano.surveys.entities.survey.theme.network

enum class NetworkThemeType {
    MICRO
}
