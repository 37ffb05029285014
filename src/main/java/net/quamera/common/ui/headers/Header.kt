/*
 * Renders a screen header as a column with an optional progress bar, a row of controls, the title
 * when it cannot sit in the row, and an optional description. All content comes from HeaderParams,
 * and each row item's padding is chosen from which other items are present. The two optional
 * shared flows let callers pulse the right-hand icons: AnimateIconScale collects a flow and
 * animates that icon's remembered scale whenever it emits true. The previews feed parameters from
 * a provider and from one fixed complex header.
 */
package net.quamera.common.ui.headers

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import net.quamera.common.ui.R
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.FAB
import net.quamera.common.ui.buttons.TertiaryButton
import net.quamera.common.ui.controls.Toggle
import net.quamera.common.ui.controls.ToggleParams
import net.quamera.common.ui.listings.TextFromParams
import net.quamera.common.ui.progress.ProgressBar
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.CustomFontScalePreviews
import net.quamera.common.ui.utils.IconParams
import net.quamera.common.ui.utils.addDebugPanelTrigger

/**
 * When leftIcon is set, the title moves out of the row onto its own line below it, and the row
 * shows the icon plus a weighted spacer instead. A pulse flow has effect only when the matching
 * icon is present, because AnimateIconScale is composed only inside the icon branches.
 */
@Composable
fun Header(
    params: HeaderParams,
    modifier: Modifier = Modifier,
    pulseRightIconFlow: MutableSharedFlow<Boolean>? = null,
    pulseExtraRightIconFlow: MutableSharedFlow<Boolean>? = null,
) = Column(
    modifier = modifier
        .fillMaxWidth()
        .padding(vertical = 8.dp),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
) {
    // The progress bar is drawn only when params carry it, above the row, with 8 dp separating it
    // from the row.
    params.progressBarParams?.let {
        ProgressBar(
            progressBarParams = it,
            modifier = Modifier
                .testTag("header_progress_bar")
                .padding(
                    start = 16.dp,
                    end = 16.dp,
                    bottom = 8.dp
                )
        )
    }

    // The minimum height of 48 dp keeps the row's size stable even when it holds only a spacer.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 48.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With no left icon, the title takes weight 1f so it fills the free width and pushes all
        // controls to the right edge. Without a title, a weighted spacer does the same and still
        // carries the debug panel trigger.
        if (params.leftIcon == null) {
            if (params.title != null) {
                // HeaderText already adds 16 dp at its start, so only the end padding varies: it
                // is 16 dp when nothing follows the title and 0 dp otherwise, leaving the spacing
                // to the next item's start padding.
                HeaderText(
                    params,
                    modifier = Modifier
                        .weight(1f)
                        .addDebugPanelTrigger()
                        .padding(end = if (params.button == null && params.toggle == null && params.extraRightIcon == null && params.rightIcon == null) 16.dp else 0.dp)
                )
            } else {
                Spacer(
                    modifier = Modifier
                        .weight(1f)
                        .addDebugPanelTrigger()
                )
            }
        } else {
            // The left icon replaces the title in the row, and the spacer after it keeps the
            // remaining controls right-aligned.
            IconWithPadding(
                icon = params.leftIcon,
                modifier = Modifier.testTag("header_left_icon")
            )
            Spacer(
                modifier = Modifier
                    .weight(1f)
                    .addDebugPanelTrigger()
            )
        }
        // The button always gets 16 dp at its start. For example, a button alone ends with 16 dp,
        // while a button followed by a toggle ends with 8 dp.
        if (params.button != null) {
            TertiaryButton(
                content = params.button.content,
                color = ActionButtonParams.TertiaryColor.Black,
                modifier = Modifier.testTag("header_button").padding(
                    start = 16.dp,
                    end = if (params.toggle == null && params.extraRightIcon == null && params.rightIcon == null && params.fabParams == null) 16.dp else 8.dp,
                ),
                size = ActionButtonParams.Size.Medium,
                onClick = params.button.onClick ?: {},
            )
        }
        // The FAB's end padding is 16 dp only when no toggle or icon follows it.
        params.fabParams?.let {
            FAB(
                modifier = Modifier.testTag("header_fab").padding(
                    start = 16.dp,
                    end = if (params.toggle == null && params.extraRightIcon == null && params.rightIcon == null) 16.dp else 8.dp,
                ),
                params = it
            )
        }
        // The toggle's start padding is 8 dp only when a button precedes it. A FAB before it does
        // not change this.
        if (params.toggle != null) {
            Toggle(
                params = params.toggle,
                modifier = Modifier.testTag("header_toggle").padding(
                    start = if (params.button == null) 16.dp else 8.dp,
                    end = if (params.extraRightIcon == null && params.rightIcon == null) 16.dp else 8.dp,
                )
            )
        }
        if (params.extraRightIcon != null) {
            // The scale is remembered per icon and starts at 1f, so the icon draws at normal size
            // until a pulse arrives.
            val scale = remember { Animatable(initialValue = 1f) }
            AnimateIconScale(pulseExtraRightIconFlow, scale)
            IconWithPadding(
                icon = params.extraRightIcon,
                modifier = Modifier
                    .testTag("header_extra_right_icon")
                    .scale(scale.value),
                paddingStart = if (params.toggle == null && params.button == null) 16.dp else 8.dp,
                paddingEnd = if (params.rightIcon != null) 8.dp else 16.dp,
            )
        }
        // The right icon is the last item, so it passes no paddingEnd and gets IconWithPadding's
        // default end padding.
        if (params.rightIcon != null) {
            val scale = remember { Animatable(initialValue = 1f) }
            AnimateIconScale(pulseRightIconFlow, scale)
            IconWithPadding(
                icon = params.rightIcon,
                modifier = Modifier
                    .testTag("header_right_icon")
                    .scale(scale.value),
                paddingStart = if (params.extraRightIcon == null && params.toggle == null && params.button == null) 16.dp else 8.dp,
            )
        }
    }

    // This places the title on its own line when a left icon occupies the row's leading slot. It
    // gets 16 dp on both sides, since HeaderText adds the start padding.
    if (params.leftIcon != null && params.title != null) {
        HeaderText(params, modifier = Modifier.padding(top = 8.dp, end = 16.dp))
    }

    // The description appears below everything else, inset 16 dp horizontally.
    if (params.description != null) {
        TextFromParams(
            params = params.description,
            modifier = Modifier
                .testTag("header_description")
                .padding(horizontal = 16.dp, vertical = 8.dp)
        )
    }
}

// Pulses the icon scale up and back each time the flow emits true.
@Composable
private fun AnimateIconScale(flow: MutableSharedFlow<Boolean>?, scale: Animatable<Float, AnimationVector1D>) {
    // With no flow, nothing is launched and the scale stays at 1f.
    if (flow != null) {
        // The effect is keyed on Unit, so collection starts when this enters composition and keeps
        // the flow it first captured for as long as it stays composed.
        LaunchedEffect(Unit) {
            // collectLatest cancels a running pulse when a new value arrives, so a fresh true
            // restarts the animation from the current scale.
            flow.collectLatest { pulse ->
                if (pulse) {
                    // Each animateTo suspends until it finishes, so the icon grows to 1.5 times
                    // its size over 300 ms and then shrinks back over another 300 ms, a 600 ms
                    // pulse in total.
                    scale.animateTo(targetValue = 1.5f, animationSpec = tween(300))
                    scale.animateTo(targetValue = 1f, animationSpec = tween(300))
                }
            }
        }
    }
}

@Composable
private fun HeaderText(params: HeaderParams, modifier: Modifier = Modifier) {
    // A null title yields empty text. The colour and style lambdas are invoked during composition
    // and fall back to the theme's primary content colour and headingM. Text beyond titleMaxLines
    // is ellipsized.
    Text(
        text = params.title?.text ?: "",
        modifier = modifier
            .testTag("header_text")
            .padding(start = 16.dp),
        color = params.title?.color?.invoke() ?: QuameraTheme.colors.contentPrimary,
        overflow = TextOverflow.Ellipsis,
        maxLines = params.titleMaxLines,
        style = params.title?.style?.invoke() ?: QuameraTheme.typography.headingM,
    )
}

/**
 * Renders one preview for each value supplied by HeaderParamsProvider.
 */
@Composable
private fun HeaderPreview(@PreviewParameter(HeaderParamsProvider::class) params: HeaderParams) {
    Header(params = params)
}

@CustomFontScalePreviews
@Composable
private fun HeaderFontScalePreview() {
    // Sets every optional slot except button and FAB. Because leftIcon is set, the title renders
    // below the row, which lets the custom font scale previews check wrapping there.
    Header(
        params = HeaderParams.createComplex(
            title = "Header",
            leftIcon = ClickableContent(
                IconParams(
                    iconId = R.drawable.control_back,
                    iconTint = QuameraColor.ContentPrimary,
                ),
                onClick = {}
            ),
            extraRightIcon = ClickableContent(
                IconParams(
                    iconId = R.drawable.control_help_circle,
                    iconTint = QuameraColor.ContentPrimary,
                ),
                onClick = {}
            ),
            rightIcon = ClickableContent(
                    IconParams(
                        iconId = R.drawable.control_help_circle,
                        iconTint = QuameraColor.ContentPrimary,
                    ),
                onClick = {}
                ),
            toggle = ToggleParams(
                    checked = true,
                    onCheckedChange = {},
                )
        )
    )
}
