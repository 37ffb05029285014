/*
 * Renders a confirmation dialog body from one ConfirmDialogParams: an optional scrolling content
 * block (image, header, sub-header, paragraph, alert) above a stack of button slots. ConfirmDialog
 * passes outsideClicked and backgroundParams through to Dialog and builds the column inside it,
 * while shouldShowContent decides whether the content block is built at all. Each content element
 * appears only when its field is set, and the buttons and footer are composable lambdas from
 * params, invoked in a fixed order below the content.
 */
package net.quamera.common.ui.dialogs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.images.ImageFromSource
import net.quamera.common.ui.textindicators.Alert
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.CircleModalIcon
import net.quamera.common.ui.utils.conditional
import net.quamera.common.ui.utils.parseBold

@Composable
fun ConfirmDialog(
    @PreviewParameter(ConfirmDialogPreviewProvider::class)
    params: ConfirmDialogParams,
    modifier: Modifier = Modifier,
) {
    Dialog(
        outsideClicked = params.outsideClicked,
        modifier = modifier,
        backgroundParams = params.backgroundParams,
    ) {
        // spacedBy(8.dp) puts 8dp between the content block and each button or footer emitted
        // below it, but only between children that actually emit layout.
        Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // The gate checks null only, while the header, sub-header and paragraph blocks below
            // also skip empty strings. With header = "" and the other fields null, the block is
            // still built but holds just the 24dp spacer.
            if (shouldShowContent(params)) {
                Column(
                    modifier = Modifier
                        .verticalScroll(rememberScrollState())
                        .weight(1f, fill = false),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The image, if any, always comes first. Only the two ImageParams subtypes
                    // handled here are drawn.
                    params.image?.let { image ->
                        when (image) {
                            is ConfirmDialogParams.ImageParams.CircleModalIcon -> {
                                CircleModalIcon(
                                    modifier = Modifier
                                        .padding(8.dp)
                                        .testTag("confirm_dialog_icon"),
                                    params = image.icon
                                )
                            }

                            is ConfirmDialogParams.ImageParams.Image -> {
                                ImageFromSource(
                                    source = image.imageSource,
                                    modifier = Modifier
                                        .padding(8.dp)
                                        .size(image.size.dp)
                                        .conditional(image.clipToCircle, Modifier.clip(CircleShape)),
                                    contentScale = ContentScale.Crop,
                                    previewPlaceholder = image.previewPlaceholder,
                                )
                            }
                        }

                    }

                    // isNullOrEmpty also smart-casts header to non-null for the text argument. The
                    // sub-header and paragraph blocks rely on the same smart cast.
                    if (!params.header.isNullOrEmpty()) {
                        Text(
                            modifier = Modifier
                                .padding(top = 12.dp)
                                .fillMaxWidth()
                                .testTag("confirm_dialog_header"),
                            text = params.header,
                            style = QuameraTheme.typography.headingL,
                            color = params.textColor(),
                            textAlign = TextAlign.Center,
                        )
                    }

                    if (!params.subHeader.isNullOrEmpty()) {
                        Text(
                            modifier = Modifier
                                .padding(top = 12.dp)
                                .fillMaxWidth()
                                .testTag("confirm_dialog_subheader"),
                            text = params.subHeader,
                            style = QuameraTheme.typography.labelL,
                            color = params.textColor(),
                            textAlign = TextAlign.Center,
                        )
                    }

                    if (!params.paragraph.isNullOrEmpty()) {
                        Text(
                            modifier = Modifier
                                .padding(top = 12.dp)
                                .fillMaxWidth()
                                .testTag("confirm_dialog_text"),
                            text = params.paragraph.parseBold(),
                            style = QuameraTheme.typography.paragraphM,
                            color = params.textColor(),
                            textAlign = TextAlign.Center,
                        )
                    }

                    // alertParams is not part of shouldShowContent. An alert is drawn only when at
                    // least one of image, header, subHeader or paragraph is non-null.
                    params.alertParams?.let {
                        Alert(
                            modifier = Modifier
                                .padding(top = 24.dp)
                                .testTag("confirm_dialog_alert"),
                            params = it
                        )
                    }

                    // Trailing 24dp gap inside the scrolling area, separating content from the
                    // first button.
                    Spacer(modifier = Modifier.height(24.dp))
                }
            }

            // firstButton is required and always invoked, even when the content block is skipped.
            // The optional slots follow it in this fixed order.
            params.firstButton.invoke()
            params.secondButton?.invoke()
            params.thirdButton?.invoke()
            params.destructiveButton?.invoke()
            params.footer?.invoke()
        }
    }
}

/**
 * Returns true if any of the four fields is non-null. An empty string counts as present here.
 */
private fun shouldShowContent(params: ConfirmDialogParams): Boolean =
    params.image != null ||
        params.header != null ||
        params.subHeader != null ||
        params.paragraph != null
