/*
 * Builds a full-width elevated card banner with text and controls drawn over a decorative
 * drawable. QuameraClubBannerLayout passes the two internal composables to CroppedBackgroundLayout
 * as its content and background slots, and forwards its parameters to them unchanged. When the
 * button, dismiss callback or tint is null, that piece is left out rather than replaced by a
 * default.
 */
package net.quamera.customer.views.compose.booksyclub

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.layout.CardLayout
import net.quamera.common.ui.layout.CardType
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.CroppedBackgroundLayout
import net.quamera.customer.R

/**
 * button and onDismissClick default to null and are passed unchanged to
 * QuameraClubBannerTopContent, as is backgroundTintColor to the background.
 */
@Composable
fun QuameraClubBannerLayout(
    title: @Composable ColumnScope.() -> Unit,
    description: String,
    earlyAccessBadge: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    button: ClickableContent<String>? = null,
    @DrawableRes backgroundVectorDrawable: Int = R.drawable.quamera_club_background,
    backgroundTintColor: Color? = null,
    onDismissClick: (() -> Unit)? = null,
) {
    // The caller's modifier comes first and fillMaxWidth is chained after it, so the card still
    // spans the width when the caller adds its own modifiers.
    CardLayout(
        CardType.Elevated,
        modifier = modifier.fillMaxWidth()
    ) {
        CroppedBackgroundLayout(
            content = {
                QuameraClubBannerTopContent(
                    description,
                    button, title,
                    earlyAccessBadge,
                    onDismissClick
                )
            },
            background = {
                QuameraClubBannerBackground(
                    backgroundVectorDrawable,
                    backgroundTintColor
                )
            }
        )
    }
}

/**
 * Badge row with the optional close button, then the title slot, the description and the optional
 * button.
 */
@Composable
internal fun QuameraClubBannerTopContent(
    description: String,
    button: ClickableContent<String>?,
    title: @Composable ColumnScope.() -> Unit,
    earlyAccessBadge: @Composable () -> Unit,
    onDismissClick: (() -> Unit)?,
) {
    // The 16.dp padding surrounds all the content. The gaps inside come only from the top paddings
    // of the title (12.dp), description (4.dp) and button (16.dp).
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            earlyAccessBadge()
            // The weighted spacer takes the free width and pushes the close button to the end of
            // the row. When onDismissClick is null, the row holds only the badge and the spacer.
            Spacer(modifier = Modifier.weight(1f))
            onDismissClick?.let {
                IconButton(onClick = it) {
                    Icon(
                        painter = painterResource(R.drawable.control_close_small),
                        contentDescription = null,
                        tint = QuameraTheme.colors.contentPrimary,
                    )
                }
            }
        }
        // Title is a ColumnScope extension, so using it as this Column's content lets a caller
        // stack several composables under one 12.dp top gap.
        Column(modifier = Modifier.padding(top = 12.dp), content = title)
        Text(
            text = description,
            color = QuameraTheme.colors.contentSecondary,
            style = QuameraTheme.typography.paragraphM,
            modifier = Modifier.padding(top = 4.dp),
        )
        // The nullable onClick is wrapped in a lambda, so a ClickableContent with a null onClick
        // still shows its text but does nothing when tapped.
        button?.let {
            PrimaryButton(
                text = it.content,
                modifier = Modifier.padding(top = 16.dp),
                onClick = { it.onClick?.invoke() },
            )
        }
    }
}

/**
 * The banner's background drawable, cropped to the card and anchored to the top end.
 */
@Composable
internal fun QuameraClubBannerBackground(
    @DrawableRes backgroundVectorDrawable: Int,
    backgroundTintColor: Color?,
) {
    // With Crop the image is scaled to cover the bounds while keeping its aspect ratio. TopEnd
    // keeps the top-end corner in view while the overflow is cut off. A null tint adds no
    // ColorFilter, so the drawable keeps its own colours.
    Image(
        painter = painterResource(backgroundVectorDrawable),
        contentDescription = null,
        alignment = Alignment.TopEnd,
        contentScale = ContentScale.Crop,
        colorFilter = backgroundTintColor?.let { ColorFilter.tint(it) },
    )
}
