/*
 * Gives Compose preview tooling seven info banner setups. Each one copies a minimal banner and
 * fills in more of its optional parts. The shared text and buttons are built once as fields and
 * reused, so the previews differ only in which fields are set. Empty lambdas give the clickable
 * parts a handler that does nothing.
 */
package net.quamera.common.ui.banners

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import net.quamera.common.ui.R
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.ClickableItem

class InfoBannerPreviewProvider : PreviewParameterProvider<InfoBannerParams> {

    private val additionalText = "Service assigned: 8/12"
    /**
     * Uses the white primary style, while mainButton uses black, so the variants with both buttons
     * show both colours.
     */
    private val additionalButton = ActionButtonParams(
        ActionButtonParams.Content.Text("Learn more"),
        ActionButtonParams.Type.Primary(ActionButtonParams.PrimaryColor.White),
        ActionButtonParams.Size.Medium
    )

    private val mainButton = ActionButtonParams(
        ActionButtonParams.Content.Text("Continue"),
        ActionButtonParams.Type.Primary(ActionButtonParams.PrimaryColor.Black),
        ActionButtonParams.Size.Medium
    )

    /**
     * Sets only the two required fields, so each copy starts from the defaults: close hidden, and
     * no icon, extra text or buttons.
     */
    private val basicParams = InfoBannerParams(
        headerText = "Help clients find you",
        description = "Assign Service Types to your services to increase your chances of being found on Quamera."
    )

    /**
     * Runs from the bare banner to the fullest one; the last entry pairs a header containing line
     * breaks with an icon and a close control.
     */
    override val values: Sequence<InfoBannerParams> = sequenceOf(
        basicParams,
        basicParams.copy(close = ClickableItem.Show {}),
        basicParams.copy(additionalText = additionalText),
        basicParams.copy(
            additionalText = additionalText,
            close = ClickableItem.Show {},
            mainButton = mainButton
        ),
        basicParams.copy(
            additionalText = additionalText,
            close = ClickableItem.Show {},
            additionalButton = additionalButton,
            mainButton = mainButton
        ),
        basicParams.copy(
            headerIcon = ClickableContent(R.drawable.control_info_circle_fill_off) {},
            additionalText = additionalText,
            close = ClickableItem.Show {},
            additionalButton = additionalButton,
            mainButton = mainButton
        ),
        basicParams.copy(
            headerText = "Some very very very long header text \n\n Some long header text",
            headerIcon = ClickableContent(R.drawable.control_info_circle_fill_off) {},
            close = ClickableItem.Show {}
        )
    )
}
