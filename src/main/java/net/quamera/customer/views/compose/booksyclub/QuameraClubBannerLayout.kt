package net.quamera.customer.views.compose.booksyclub

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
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
    // fillMaxWidth comes after the caller's modifier, so a width the caller sets earlier in the
    // chain still constrains the card first.
    CardLayout(
        CardType.Elevated,
        modifier = modifier.fillMaxWidth()
    ) {
        CroppedBackgroundLayout(
            topContent = {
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
