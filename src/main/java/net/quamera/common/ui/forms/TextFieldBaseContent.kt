/*
 * Lays out the decoration around a text field's inner editor: optional leading content, a middle
 * area where a fading label sits under the editor and a fading clear icon, and optional trailing
 * content. The two MutableState flags are read during composition, so when the caller flips them
 * the label or the clear icon fades in or out. fitLayoutHeight decides whether the outer row and
 * the middle area stretch to the full available height.
 */
package net.quamera.common.ui.forms

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.theme.QuameraTheme

/**
 * Holds no state of its own: both MutableState flags belong to the caller and are only read here.
 */
internal class TextFieldBaseContent(
    private val params: TextFieldBaseParams,
    private val startContent: (@Composable () -> Unit)?,
    private val endContent: (@Composable () -> Unit)?,
    private val contentLinesVisible: Boolean,
    private val hintVisible: MutableState<Boolean>,
    private val innerTextField: @Composable () -> Unit,
    private val clearVisible: MutableState<Boolean>,
) {

    @Composable
    fun Content() {
        Row(
            Modifier
                .fillMaxWidth()
                .run { if (params.fitLayoutHeight) fillMaxHeight() else this }
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // The divider is drawn only when leading content exists, in the order content,
            // divider, then a 12dp gap.
            startContent?.let {
                it()
                if (contentLinesVisible) {
                    // Padding comes before width, so the 1dp line is drawn after a 12dp empty
                    // strip, and the divider is 13dp wide in total.
                    Box(
                        Modifier
                            .height(24.dp)
                            .padding(start = 12.dp)
                            .width(1.dp)
                            .background(
                                QuameraTheme.colors.borderPrimary,
                            ),
                    )
                }
                Spacer(Modifier.width(12.dp))
            }
            // weight(1f) gives this area whatever width the leading and trailing parts leave.
            // propagateMinConstraints passes its minimum size to the label and the editor row, so
            // they also fill the height when fitLayoutHeight stretches it.
            Box(
                modifier =
                Modifier
                    .weight(1f)
                    .run { if (params.fitLayoutHeight) fillMaxHeight() else this }
                ,
                contentAlignment = Alignment.TopCenter,
                propagateMinConstraints = true,
            ) {
                // The label is placed first in the same Box, so the editor row draws over it.
                androidx.compose.animation.AnimatedVisibility(
                    visible = hintVisible.value,
                    enter = fadeIn(),
                    exit = fadeOut(),
                ) {
                    TextFieldBaseLabel(params)
                }
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // weight(1f) gives the editor the width left beside the clear icon, and it
                    // keeps its own minimum size.
                    Box(
                        modifier = Modifier.weight(1f),
                        contentAlignment = Alignment.TopStart,
                        propagateMinConstraints = false,
                    ) {
                        innerTextField()
                    }
                    AnimatedVisibility(
                        visible = clearVisible.value,
                        enter = fadeIn(),
                        exit = fadeOut(),
                    ) {
                        TextFieldClearIcon(params)
                    }
                }
            }
            // This mirrors the leading side with a 12dp gap, then the divider, then the content.
            // Here the divider's 6dp padding sits after the line.
            endContent?.let {
                Spacer(Modifier.width(12.dp))
                if (contentLinesVisible) {
                    Box(
                        Modifier
                            .height(24.dp)
                            .padding(end = 6.dp)
                            .width(1.dp)
                            .background(
                                QuameraTheme.colors.borderPrimary,
                            ),
                    )
                }
                it()
            }
        }
    }
}
