/*
 * Supplies a fixed set of SheetHeaderParams to Compose previews, covering the Cancel,
 * CancelAndConfirm, Dismiss, Back, Done, Close and Empty header types. Every click handler is an
 * empty lambda, so each preview renders its header but clicking does nothing. Most entries set a
 * title or custom button text so that previews can show layout with long or short labels.
 */
package net.quamera.common.ui.dialogs

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import net.quamera.common.ui.utils.ClickableContent

internal class SheetHeaderPreviewProvider : PreviewParameterProvider<SheetHeaderParams> {

    val title = "Optional, but very long title"

    /**
     * Back variant used once as it is and as the base for two copy() entries, so those entries
     * differ from it only in rightButton.
     */
    val baseBackParams = SheetHeaderParams.Type.Back(
        title = "Optional, but very long title",
        onClick = { },
    )

    /**
     * The list is built once at construction, and the sequence yields its twelve entries in
     * declaration order. The second entry passes false positionally as the second CancelAndConfirm
     * argument. The two Back copies differ only in that one ClickableContent gets a trailing
     * lambda and the other gets none.
     */
    override val values: Sequence<SheetHeaderParams> = listOf(
        SheetHeaderParams(
            type = SheetHeaderParams.Type.Cancel(
                title = "Optional, but very long title",
                onClick = { },
            ),
        ),
        SheetHeaderParams(
            type = SheetHeaderParams.Type.CancelAndConfirm(
                confirmText = "Save",
                false,
                onConfirmClick = { },
                onCancelClick = { },
            ),
        ),
        SheetHeaderParams(
            type = SheetHeaderParams.Type.CancelAndConfirm(
                confirmText = "Done",
                cancelText = "Clear",
                onConfirmClick = { },
                onCancelClick = { },
            ),
        ),
        SheetHeaderParams(
            type = SheetHeaderParams.Type.CancelAndConfirm(
                confirmText = "Save",
                title = "Optional, but very long title",
                onConfirmClick = { },
                onCancelClick = { },
            ),
        ),
        SheetHeaderParams(
            type = SheetHeaderParams.Type.Dismiss(
                title = "Optional, but very long title",
                onClick = { },
            ),
        ),
        SheetHeaderParams(
            type = baseBackParams,
        ),
        SheetHeaderParams(
            type = baseBackParams.copy(
                rightButton = ClickableContent("Clear"),
            ),
        ),
        SheetHeaderParams(
            type = baseBackParams.copy(
                rightButton = ClickableContent("Clear") { },
            ),
        ),
        SheetHeaderParams(
            type = SheetHeaderParams.Type.Done(
                title = "Optional, but very long title",
                onClick = { },
            ),
        ),
        SheetHeaderParams(
            type = SheetHeaderParams.Type.Done(
                customText = "Skip",
                onClick = { },
            ),
        ),
        SheetHeaderParams(
            type = SheetHeaderParams.Type.Close { },
        ),
        SheetHeaderParams(
            type = SheetHeaderParams.Type.Empty,
        ),
    ).asSequence()
}
