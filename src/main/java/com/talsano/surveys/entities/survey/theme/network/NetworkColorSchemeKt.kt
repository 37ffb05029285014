/*
 * Turns the network color scheme into the domain ColorScheme, copying each field by name.
 */
@file:JvmName("NetworkColorSchemeKt")

package com.talsano.surveys.entities.survey.theme.network

import com.talsano.surveys.entities.survey.theme.ColorScheme

/**
 * A plain copy, because any color parsing has already happened during deserialization.
 */
internal fun NetworkColorScheme.toDomainModel() = ColorScheme(
    question = question,
    answer = answer,
    button = button,
    background = background,
    progressBar = progressBar,
)
