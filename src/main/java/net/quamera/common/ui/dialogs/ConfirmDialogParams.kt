/*
 * Holds everything a confirmation dialog needs: an optional image, header texts, an alert, a
 * background and composable button slots. It also carries a required outside-click callback. The
 * image is one of two variants under a sealed type.
 */
package net.quamera.common.ui.dialogs

import androidx.compose.runtime.Composable
import java.io.Serializable
import net.quamera.common.ui.images.ImageSource
import net.quamera.common.ui.textindicators.AlertParams
import net.quamera.common.ui.utils.BackgroundSimpleParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.CircleModalIconParams

/**
 * Only firstButton and outsideClicked are required. The other button and footer slots default to
 * null.
 */
data class ConfirmDialogParams(
    val image: ImageParams?,
    val header: String?,
    val subHeader: String? = null,
    val paragraph: String?,
    val textColor: QuameraColor = QuameraColor.ContentPrimary,
    val alertParams: AlertParams? = null,
    val backgroundParams: BackgroundSimpleParams = BackgroundSimpleParams.Color(
        tint = QuameraColor.BackgroundPrimary,
    ),
    val firstButton: @Composable () -> Unit,
    val secondButton: @Composable (() -> Unit)? = null,
    val thirdButton: @Composable (() -> Unit)? = null,
    val destructiveButton: @Composable (() -> Unit)? = null,
    val footer: @Composable (() -> Unit)? = null,
    val outsideClicked: () -> Unit,
) : Serializable {
    /**
     * Being sealed, a `when` over these two variants needs no else branch.
     */
    sealed interface ImageParams : Serializable {
        /**
         * Without overrides, size is 96 and the image is clipped to a circle.
         */
        data class Image(
            val imageSource: ImageSource,
            val size: Int = 96,
            val clipToCircle: Boolean = true,
            val previewPlaceholder: Int? = null,
        ) : ImageParams

        data class CircleModalIcon(
            val icon: CircleModalIconParams,
        ) : ImageParams
    }

    /**
     * An empty companion lets extension members be called as ConfirmDialogParams.name.
     */
    companion object
}
