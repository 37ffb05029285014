/*
 * Supplies a fixed sequence of SnackBarParams to Compose previews. Each entry varies the title,
 * header icon, close control, action button or type, so one preview function can render each
 * combination. Entries share the private title, description and icon fields below.
 */
package net.quamera.common.ui.banners

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import net.quamera.common.ui.R
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.ClickableItem

internal class SnackBarPreviewProvider : PreviewParameterProvider<SnackBarParams> {

    private val title = "SnackBar Title"
    /**
     * The sentence is repeated so the description runs long compared with the short descriptions
     * used in the close-only entries.
     */
    private val description =
        "That's one pretty snack bar description right there That's one pretty snack bar description right there"
    /**
     * The click handler does nothing, and the same instance is reused by every entry that shows an
     * icon.
     */
    private val icon = ClickableContent(R.drawable.control_info_circle_fill_off) {}


    /**
     * Kotlin initializes properties in declaration order, so this must stay below title,
     * description and icon, or those would still be null here.
     */
    override val values = sequenceOf(
        SnackBarParams(
            title = null,
            description = "Short snack bar with close",
            close = ClickableItem.Show {},
        ),
        SnackBarParams(
            title = null,
            description = description,
            headerIcon = icon,
        ),
        SnackBarParams(
            title = null,
            description = description,
            headerIcon = null,
        ),
        SnackBarParams(
            title = title,
            description = description,
            headerIcon = icon,
        ),
        SnackBarParams(
            title = title,
            description = description,
            headerIcon = icon,
            close = ClickableItem.Show {},
        ),
        SnackBarParams(
            title = "Some very very long two lines SnackBar Title",
            description = description,
            headerIcon = icon,
            button = ActionButtonParams(
                content = ActionButtonParams.Content.Text("Apply"),
                type = ActionButtonParams.Type.Primary(ActionButtonParams.PrimaryColor.White),
                size = ActionButtonParams.Size.Medium,
            )
        ),
        SnackBarParams(
            title = null,
            description = "Short unanchored snack bar with close",
            type = SnackBarParams.Type.UNANCHORED,
            close = ClickableItem.Show {},
        ),
    )
}
