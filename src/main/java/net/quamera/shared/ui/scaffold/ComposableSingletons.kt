/*
 * Holds reusable composable lambdas as single shared instances: an empty BoxScope body and a
 * loading overlay that runs inside an AnimatedVisibilityScope, so it can be shown or hidden with
 * animation.
 */
package net.quamera.shared.ui.scaffold

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import net.quamera.common.ui.theme.QuameraTheme

internal object ComposableSingletonsScaffoldKt {
    /**
     * Draws nothing, for a BoxScope content slot that must be filled but stay blank.
     */
    val emptyBoxContent: @Composable (BoxScope.() -> Unit) = {  }

    // Full-screen overlay that swallows clicks and shows a centered spinner
    val loadingOverlayContent: @Composable (AnimatedVisibilityScope.() -> Unit) = {
        val interactionSource = remember { MutableInteractionSource() }
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier
                .fillMaxSize()
                .background(QuameraTheme.colors.backgroundBlackOverlayLight)
                .clickable(interactionSource = interactionSource, indication = null) {}
        ) {
            // With no progress value the spinner is indeterminate, turning until the enclosing
            // visibility hides the overlay.
            CircularProgressIndicator(color = QuameraTheme.colors.contentPrimary)
        }
    }
}
