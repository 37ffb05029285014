package com.talsano.surveys.entities.survey.theme

/**
 * The micro theme's colours are the plain colour scheme.
 */
typealias MicroColorScheme = ColorScheme
