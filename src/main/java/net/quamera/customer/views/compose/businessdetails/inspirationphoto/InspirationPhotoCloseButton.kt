/*
 * Draws a tappable close icon on a solid disabled-colour background and sends each tap to the
 * callback held in InspirationPhotoCloseButtonParams, with no state of its own.
 */
package net.quamera.customer.views.compose.businessdetails.inspirationphoto

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.datadog.android.compose.datadog
import net.quamera.common.ui.utils.BackgroundParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams
import net.quamera.common.ui.utils.IconWithOptionalBackground
import net.quamera.customer.R

/**
 * The body returns IconWithOptionalBackground's result directly, and the Datadog modifier tags the
 * element for tracking under the fixed name "IconWithOptionalBackground".
 */
@Composable
internal fun InspirationPhotoCloseButton(params: InspirationPhotoCloseButtonParams) =
    IconWithOptionalBackground(
        icon = ClickableContent(
            content = IconParams(
                iconId = R.drawable.control_close_small,
                iconTint = QuameraColor.ContentPrimary,
                backgroundParams = BackgroundParams.Color(QuameraColor.BackgroundDisabled),
            ),
            onClick = params.onClick,
        ),
        modifier = Modifier.datadog("IconWithOptionalBackground", false),
    )
