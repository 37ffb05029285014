/*
 * Maps network theme settings onto the domain ThemeSettings type.
 */
@file:JvmName("NetworkThemeSettingsKt")

package com.talsano.surveys.entities.survey.theme.network

import com.talsano.surveys.entities.survey.theme.ThemeSettings

/**
 * Copies all four fields unchanged, nulls included.
 */
fun NetworkThemeSettings.toDomainModel() = ThemeSettings(
    companyLogo = companyLogo,
    personalization = personalization,
    shortTextMessage = shortTextMessage,
    avatarImage = avatarImage
)
