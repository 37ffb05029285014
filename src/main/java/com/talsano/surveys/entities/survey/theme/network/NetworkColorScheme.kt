package com.talsano.surveys.entities.survey.theme.network

import com.talsano.surveys.infrastructure.serialization.ColorSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * ColorSerializer turns each color into an Int; only progressBar needs a renamed key,
 * "progress_bar", because the others match their JSON names.
 */
@Serializable
internal data class NetworkColorScheme(
    @Serializable(with = ColorSerializer::class)
    val question: Int,
    @Serializable(with = ColorSerializer::class)
    val answer: Int,
    @Serializable(with = ColorSerializer::class)
    val button: Int,
    @Serializable(with = ColorSerializer::class)
    val background: Int,
    @SerialName("progress_bar")
    @Serializable(with = ColorSerializer::class)
    val progressBar: Int,
)
