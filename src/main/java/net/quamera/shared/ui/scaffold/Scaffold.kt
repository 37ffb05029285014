/*
 * Stacks screen content and a loading overlay in one full-size Box. Scaffold paints a background
 * color and supplies an overlay whose visibility follows isLoading, while ScaffoldLayout only sets
 * the drawing order.
 */
package net.quamera.shared.ui.scaffold

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import net.quamera.common.ui.theme.QuameraTheme

/**
 * The root scaffold.
 *
 * @param modifier the modifier.
 * @param loadingOverlay the loading overlay.
 * @param content the content.
 */
@Composable
public fun ScaffoldLayout(
	modifier: Modifier = Modifier,
	loadingOverlay: @Composable BoxScope.() -> Unit = {},
	content: @Composable BoxScope.() -> Unit,
) {
	Box(
		modifier = modifier.fillMaxSize(),
	) {
		// Box draws its children in call order, so content is drawn first and stays underneath.
		content()
		// Drawn last, the overlay sits above the content wherever it is visible.
		loadingOverlay()
	}
}

/**
 * The scaffold.
 *
 * @param modifier the modifier.
 * @param backgroundColor the background color.
 * @param isLoading loading state.
 * @param content the content.
 */
@Composable
public fun Scaffold(
	modifier: Modifier = Modifier,
	backgroundColor: Color = QuameraTheme.colors.backgroundPrimary,
	isLoading: Boolean = false,
	content: @Composable BoxScope.() -> Unit,
) {
	// The background goes into the modifier that ScaffoldLayout gives its Box, so it lies behind
	// both content and overlay.
	ScaffoldLayout(
		modifier = modifier.background(backgroundColor),
		content = content,
		loadingOverlay = {
			Loading(isLoading = isLoading)
		},
	)
}

@Composable
private fun Loading(isLoading: Boolean) {
	// Fade-in starts 500 ms after isLoading becomes true and ends at 750 ms, so a load that ends
	// within 500 ms shows no overlay. Fade-out starts at once and lasts 250 ms.
	AnimatedVisibility(
		visible = isLoading,
		modifier = Modifier.fillMaxSize(),
		content = ComposableSingletonsScaffoldKt.loadingOverlayContent,
		enter = fadeIn(
			animationSpec = tween(
				delayMillis = 500,
				durationMillis = 250,
				easing = LinearEasing,
			),
		),
		exit = fadeOut(
			animationSpec = tween(
				delayMillis = 0,
				durationMillis = 250,
				easing = LinearEasing,
			),
		),
	)
}
