package com.sytalor.library

import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

/**
 * Modifier extension function to track text changes in a TextField.
 */
fun Modifier.trackTextChanges(
    fieldId: String,
    currentText: String,
    type:RegisterType,
    mode: RegisterMode = RegisterMode.ALL_DATA
): Modifier = composed {
    // Wrapped in composed so each element that uses it builds its own TextTrackingModifier during
    // composition.
    TextTrackingModifier(
        currentText = currentText,
        fieldId = fieldId,
        registerMode = mode,
        registerType = type
    ).invoke(this)
}
