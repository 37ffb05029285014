/*
 * Maps network theme types to domain ThemeType values.
 */
@file:JvmName("NetworkThemeTypeKt")

package com.talsano.surveys.entities.survey.theme.network

import com.talsano.surveys.entities.survey.theme.ThemeType

/**
 * The when expression is exhaustive, so any added constant must be mapped here.
 */
fun NetworkThemeType.toDomainModel() = when (this) {
    NetworkThemeType.MICRO -> ThemeType.MICRO
}
