package net.quamera.common.ui.headers

import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusRequester
import net.quamera.common.ui.R
import net.quamera.common.ui.utils.BackgroundParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams

// Sample toolbar content: a "Clients" title with a bell icon on the left and a settings icon on the right.
internal val ToolbarTopClientsPreview: @Composable (FocusRequester) -> Unit = {
    val leftIcon = ClickableContent(
        IconParams(
            iconId = R.drawable.control_bell,
            iconTint = QuameraColor.ContentPrimary,
            backgroundParams = BackgroundParams.Color(QuameraColor.BackgroundSecondary)
        )
    ) {}

    val rightIcon = ClickableContent(
        IconParams(
            iconId = R.drawable.misc_settings,
            iconTint = QuameraColor.ContentPrimary,
            backgroundParams = BackgroundParams.Color(QuameraColor.BackgroundSecondary)
        )
    ) {}

    ToolbarTop(
        params = ToolbarTopParams(
            title = "Clients",
            leftIcon = leftIcon,
            firstRightIcon = rightIcon,
        )
    )
}
