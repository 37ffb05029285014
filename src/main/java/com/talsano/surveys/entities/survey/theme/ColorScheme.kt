/*
 * Domain color set: one Int for each of five themed parts.
 */
package com.talsano.surveys.entities.survey.theme

data class ColorScheme(
    val question: Int,
    val answer: Int,
    val button: Int,
    val background: Int,
    val progressBar: Int,
)
