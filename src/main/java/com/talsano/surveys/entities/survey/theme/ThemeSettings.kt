package com.talsano.surveys.entities.survey.theme

/**
 * Branding of a theme; every field may be absent.
 */
data class ThemeSettings(
    val companyLogo: String?,
    val personalization: Boolean?,
    val shortTextMessage: String?,
    val avatarImage: String?,
)
