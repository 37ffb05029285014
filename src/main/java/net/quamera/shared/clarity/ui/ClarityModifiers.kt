package net.quamera.shared.clarity.ui

import androidx.compose.ui.Modifier
import com.microsoft.clarity.modifiers.clarityMask as clarityMaskModifier

/**
 * Excludes this composable and all its log and screen captures from Clarity.
 *
 * **Apply this to any composable that directly renders sensitive components**, such as TextFields,
 * TextAreas, InputFields, or any composable that displays personally identifiable information (PII),
 * payment details, credentials, or health data.
 */
fun Modifier.clarityMask(): Modifier = clarityMaskModifier()
