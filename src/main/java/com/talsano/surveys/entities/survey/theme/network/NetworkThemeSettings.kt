/*
 * Holds theme settings decoded with kotlinx.serialization, mapping snake_case JSON keys onto four
 * nullable properties.
 */
package com.talsano.surveys.entities.survey.theme.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each property accepts a JSON null.
 */
@Serializable
data class NetworkThemeSettings(
    @SerialName("company_logo")
    val companyLogo: String?,
    @SerialName("personalization")
    val personalization: Boolean?,
    @SerialName("short_text_message")
    val shortTextMessage: String?,
    @SerialName("avatar_image")
    val avatarImage: String?
)
