/*
 * Holds the enter and exit transitions used for a placeholder, defaulting to a plain fade in and
 * fade out.
 */
package net.quamera.common.ui.images

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut

data class PlaceholderAnimations(
    val enter: EnterTransition = fadeIn(),
    val exit: ExitTransition = fadeOut(),
)
