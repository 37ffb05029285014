/*
 * Draws a modal sheet at the bottom of the screen, over a dimmed full-screen overlay. A single
 * LoaderSheetParams value picks the sheet's content: a loader, a result or caller-supplied custom
 * content. For Loading and Result, one column holds everything. LoaderSheetAnimatedLoader scales
 * the spinner into the result icon, and ExpandableAnimationContentResult expands the result
 * paragraph and up to three buttons beneath it. Custom content animates in on its own path. A tap
 * on the overlay goes to the Close exit mode's callback or to Custom's onOutsideClick, and the
 * inner sheet absorbs its own taps so they never reach the overlay.
 */
package net.quamera.common.ui.dialogs

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import net.quamera.common.ui.R
import net.quamera.common.ui.buttons.ActionButton
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.CircleModalIcon
import net.quamera.common.ui.utils.CircleModalIconParams
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.common.ui.utils.composableLetNotEmpty
import net.quamera.common.ui.utils.noRippleClickable

/**
 * Durations in milliseconds, passed to tween for the enter animations below.
 */
private const val CUSTOM_FADE_ANIMATION_DURATION = 200
private const val EXPAND_ANIMATION_DURATION = 100
private const val RESULT_FADE_ANIMATION_DURATION = 400

/**
 * Loader sheet shown at the bottom of the screen over a dimmed background.
 *
 * It supports:
 * - Loading - loader with optional header and paragraph
 * - Result - result icon with paragraph and optional buttons or close icon
 * - Custom - projection of custom content in sheet

 * @param params - set of params to set state of dialog
 * @param customResultContent - content shown when params are Custom
 */
@Composable
fun LoaderSheet(
	params: LoaderSheetParams,
	customResultContent: @Composable (() -> Unit)? = null
) {
	// 320.dp converted to pixels at the current density, for example 640 px at density 2.0. It is
	// used as the starting height when custom content expands.
	val heightInPixels = LocalDensity.current.run { 320.dp.roundToPx() }

	Box(
		modifier = Modifier
			.fillMaxSize()
			.noRippleClickable(
				onClick = remember(params) {
					{
						// Only a Result whose exit mode is Close, or a Custom sheet, reacts to
						// outside taps. Loading, and Result with any other exit mode, ignore them.
						// The lambda is remembered per params, so it is rebuilt whenever the state
						// changes.
						when (params) {
							is LoaderSheetParams.Result -> {
								when (val exitMode = params.exitMode) {
									is LoaderSheetParams.Result.ExitMode.Close -> exitMode.onClick()
									else -> Unit
								}
							}

							is LoaderSheetParams.Custom -> params.onOutsideClick()
							else -> Unit
						}
					}
				}
			)
			.background(color = QuameraTheme.colors.backgroundBlackOverlayLight)
			.padding(
				horizontal = 16.dp,
				vertical = 34.dp
			),
		contentAlignment = Alignment.BottomCenter
	) {
		// The sheet itself. Loading and plain results get min equal to max, so their height stays
		// fixed at exactly 320dp.
		Box(
			modifier = Modifier
				.heightIn(
					min = 320.dp,
					max = if (params.isCustomResultOrResultWithButtons()) {
						// No upper bound here, so custom content or a button list can grow the
						// sheet beyond 320dp.
						Dp.Unspecified
					} else {
						320.dp
					}
				)
				.fillMaxWidth()
				.clickable {}	// we need to block default outside click behaviour
				.background(
					color = QuameraTheme.colors.backgroundPrimary,
					shape = RoundedCornerShape(size = 8.dp)
				).testTag("loader_sheet_box"),
			contentAlignment = Alignment.Center
		) {
			// The close icon appears only in the Result state, and only when the exit mode's
			// closeIcon is ClickableItem.Show. It scales in at the top-right corner.
			AnimatedVisibility(
				modifier = Modifier
					.align(Alignment.TopEnd)
					.padding(16.dp),
				visible = params is LoaderSheetParams.Result,
				enter = scaleIn()
			) {
				(params as? LoaderSheetParams.Result)?.let { result ->
					(result.exitMode.closeIcon as? ClickableItem.Show)?.let { closeIcon ->
						CloseIcon(onClick = closeIcon.onClick)
					}
				}
			}

			val isCustomResult = params is LoaderSheetParams.Custom
			// The content expands from a height of heightInPixels rather than from zero, then
			// fades in over 200ms. Its exit is None, so it vanishes at once when params leave
			// Custom.
			AnimatedVisibility(
				visible = isCustomResult,
				enter = expandVertically(
					animationSpec = tween(durationMillis = EXPAND_ANIMATION_DURATION, easing = LinearEasing),
					initialHeight = remember(heightInPixels) { { _: Int -> heightInPixels } }
				).plus(
					fadeIn(animationSpec = tween(durationMillis = CUSTOM_FADE_ANIMATION_DURATION, easing = LinearEasing))
				),
				exit = ExitTransition.None
			) {
				// With no customResultContent the sheet stays empty at its 320dp minimum height.
				customResultContent?.invoke()
			}

			// The loader and result column is left out of composition entirely while the sheet is
			// Custom.
			if (!isCustomResult) {
				Column(
					modifier = Modifier.padding(16.dp),
					verticalArrangement = Arrangement.Center,
					horizontalAlignment = Alignment.CenterHorizontally
				) {
					LoaderSheetAnimatedLoader(params)
					params.text?.let { text ->
						Text(
							text = text,
							modifier = Modifier
								.padding(top = 16.dp)
								.testTag("loader_sheet_header"),
							textAlign = TextAlign.Center,
							style = QuameraTheme.typography.headingM
						)
					}
					// A Loading paragraph is drawn directly. A Result paragraph is drawn only
					// inside the expanding section below, so it animates in.
					if (params is LoaderSheetParams.Loading) {
						ParagraphText(params.paragraph)
					}
					ExpandableAnimationContentResult(params)
				}
			}
		}
	}
}

@Composable
private fun ExpandableAnimationContentResult(params: LoaderSheetParams) {
	// The section expands from the vertical center over 100ms while it fades in over 400ms, so the
	// fade is still running after the size has settled.
	AnimatedVisibility(
		visible = params is LoaderSheetParams.Result,
		enter = expandVertically(
			animationSpec = tween(durationMillis = EXPAND_ANIMATION_DURATION, easing = LinearEasing),
			expandFrom = Alignment.CenterVertically
		).plus(
			fadeIn(animationSpec = tween(durationMillis = RESULT_FADE_ANIMATION_DURATION, easing = LinearEasing))
		)
	) {
		Column(horizontalAlignment = Alignment.CenterHorizontally) {
			(params as? LoaderSheetParams.Result)?.let { result ->
				ParagraphText(result.paragraph)
				(result.exitMode as? LoaderSheetParams.Result.ExitMode.Buttons)?.let { buttons ->
					ActionButton(
						buttons.firstButtonParams,
						modifier = Modifier
							.padding(top = 24.dp)
							.testTag("loader_sheet_first_button")
					)
					// The second and third buttons are optional and sit 8dp apart, while the first
					// button has a 24dp gap above it.
					buttons.secondButtonParams?.let { secondButtonParams ->
						ActionButton(
							secondButtonParams,
							modifier = Modifier
								.padding(top = 8.dp)
								.testTag("loader_sheet_second_button")
						)
					}
					buttons.thirdButtonParams?.let { thirdButtonParams ->
						ActionButton(
							thirdButtonParams,
							modifier = Modifier
								.padding(top = 8.dp)
								.testTag("loader_sheet_third_button")
						)
					}
				}
			}
		}
	}
}

@Composable
private fun LoaderSheetAnimatedLoader(params: LoaderSheetParams) {
	// Keyed on the whole params value, so any change that makes the new value unequal to the old
	// one reruns the scale transition. For example, a Loading value with new text replays the
	// spinner's scale-out and scale-in.
	AnimatedContent(
		targetState = params,
		transitionSpec = {
			scaleIn(animationSpec = tween(easing = LinearEasing)) togetherWith
				scaleOut(animationSpec = tween(easing = LinearEasing))
		},
		contentAlignment = Alignment.Center,
		label = "Loader"
	) { state ->
		when (state) {
			is LoaderSheetParams.Result -> LoaderSheetResultIcon(type = state.type)
			else -> CircularProgressIndicator()
		}
	}
}

/**
 * Result icon for the given result type: success, warning or (otherwise) failure.
 */
@Composable
internal fun LoaderSheetResultIcon(
	type: LoaderSheetParams.Result.Type,
	modifier: Modifier = Modifier
) {
	// Success and Warning are matched explicitly, and every other type falls back to the negative
	// close icon.
	val circleModalIconParams = when (type) {
		LoaderSheetParams.Result.Type.Success -> {
			CircleModalIconParams(
				content = CircleModalIconParams.Content.Icon(R.drawable.control_tick_large),
				type = CircleModalIconParams.Type.Positive
			)
		}

		LoaderSheetParams.Result.Type.Warning -> {
			CircleModalIconParams(
				content = CircleModalIconParams.Content.Icon(R.drawable.control_warning_large),
				type = CircleModalIconParams.Type.Warning
			)
		}

		else -> {
			CircleModalIconParams(
				content = CircleModalIconParams.Content.Icon(R.drawable.control_close_large),
				type = CircleModalIconParams.Type.Negative
			)
		}
	}

	// The test tag is added to the caller's modifier, so the caller's own modifiers still apply.
	CircleModalIcon(circleModalIconParams, modifier = modifier.testTag("loader_sheet_status_icon"))
}

@Composable
private fun ParagraphText(paragraph: String?) {
	// A null paragraph draws nothing, and non-null text goes through composableLetNotEmpty.
	paragraph?.composableLetNotEmpty { text ->
		Text(
			text = text,
			textAlign = TextAlign.Center
		)
	}
}

@Composable
private fun CloseIcon(onClick: () -> Unit) {
	// A tap calls onClick without a ripple. The icon has no content description.
	Icon(
		painter = painterResource(R.drawable.control_close_large),
		contentDescription = null,
		modifier = Modifier
			.size(24.dp)
			.noRippleClickable(onClick = onClick)
			.testTag("loader_sheet_close")
	)
}

/**
 * Draws the sheet once for each params value supplied by LoaderSheetPreviewProvider.
 */
@Composable
private fun LoaderSheetPreview(
	@PreviewParameter(LoaderSheetPreviewProvider::class) params: LoaderSheetParams
) {
	LoaderSheet(params)
}

@Composable
private fun LoaderSheetCustomPreview() {
	// The 150dp custom box is shorter than the 320dp minimum, so the sheet stays 320dp tall with
	// the box centred inside it.
	LoaderSheet(
		LoaderSheetParams.Custom(
			onOutsideClick = {},
		)
	) {
		Box(
			modifier = Modifier
				.fillMaxWidth()
				.height(150.dp)
				.background(QuameraTheme.colors.backgroundBlackOverlayLight)
		)
	}
}
