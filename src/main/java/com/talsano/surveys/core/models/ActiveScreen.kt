package com.talsano.surveys.core.models

/**
 * A screen shown in the app since activatedAtMs.
 */
data class ActiveScreen(
    val name: String,
    val activatedAtMs: Long,
)
