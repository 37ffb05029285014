package net.quamera.common.ui.utils

import androidx.compose.foundation.Indication
import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Returns the current [FocusBorderIndication] from [LocalIndication] with [pressIndication]
 * as its press factory, or [pressIndication] itself when no [FocusBorderIndication] is provided.
 */
@Composable
fun focusBorderIndication(
    pressIndication: IndicationNodeFactory = ripple(),
): Indication {
    val existing = LocalIndication.current as? FocusBorderIndication
    // The provided border settings are kept and only the press effect is swapped. Without a
    // provided FocusBorderIndication, callers get the bare press indication and no focus border.
    return existing?.copy(factory = pressIndication) ?: pressIndication
}

/**
 * Compose-side entry point for attaching the focus-border [Indication] to a
 * custom-clickable surface.
 */
@Composable
fun Modifier.focusBorder(interactionSource: InteractionSource): Modifier =
    indication(interactionSource, focusBorderIndication())
