/*
 * Supplies sample ToolbarTopParams to Compose previews. Three icon buttons share the primary tint,
 * the secondary background and no-op clicks. They are built once as fields and reused across five
 * variants. The variants cover a left close icon, one or two right icons, and a transparent bar
 * with no title whose left icon sits on a white overlay.
 */
package net.quamera.common.ui.headers

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import net.quamera.common.ui.R
import net.quamera.common.ui.utils.BackgroundParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams

internal class ToolbarTopPreviewProvider : PreviewParameterProvider<ToolbarTopParams> {
    /**
     * Declared above values because property initializers run in declaration order. If these
     * fields moved below values, they would still be null when the sequence is built.
     */
    private val bellIcon = ClickableContent(
        content = IconParams(
            iconId = R.drawable.control_bell,
            iconTint = QuameraColor.ContentPrimary,
            backgroundParams = BackgroundParams.Color(color = QuameraColor.BackgroundSecondary),
        ),
        onClick = {},
    )

    private val settingsIcon = ClickableContent(
        content = IconParams(
            iconId = R.drawable.misc_settings,
            iconTint = QuameraColor.ContentPrimary,
            backgroundParams = BackgroundParams.Color(color = QuameraColor.BackgroundSecondary),
        ),
        onClick = {},
    )

    private val closeIcon = ClickableContent(
        content = IconParams(
            iconId = R.drawable.control_close_small,
            iconTint = QuameraColor.ContentPrimary,
            backgroundParams = BackgroundParams.Color(color = QuameraColor.BackgroundSecondary),
        ),
        onClick = {},
    )

    /**
     * Each entry gives one preview state. Only the last one overrides containerColor with
     * Transparent, and its left icon is built inline instead of reusing a field.
     */
    override val values: Sequence<ToolbarTopParams> = sequenceOf(
        ToolbarTopParams(
            title = "Calendar",
            firstRightIcon = bellIcon,
        ),
        ToolbarTopParams(
            title = "Clients",
            firstRightIcon = bellIcon,
            secondRightIcon = settingsIcon,
        ),
        ToolbarTopParams(
            title = "Checkout",
            leftIcon = closeIcon,
            secondRightIcon = settingsIcon,
        ),
        ToolbarTopParams(
            title = "Marketing",
            firstRightIcon = bellIcon,
            secondRightIcon = settingsIcon,
        ),
        ToolbarTopParams(
            title = null,
            leftIcon = ClickableContent(
                content = IconParams(
                    iconId = R.drawable.control_show_password_on,
                    iconTint = QuameraColor.ContentPrimary,
                    backgroundParams = BackgroundParams.Color(color = QuameraColor.BackgroundWhiteOverlay),
                ),
                onClick = {},
            ),
            firstRightIcon = settingsIcon,
            containerColor = QuameraColor.Transparent,
        ),
    )
}
