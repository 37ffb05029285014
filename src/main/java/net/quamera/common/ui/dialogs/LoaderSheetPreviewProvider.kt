/*
 * Supplies sample LoaderSheetParams values to Compose tooling, which renders a preview function
 * whose parameter is tied to this provider once per value. The samples cover both Loading
 * variants, Result with a Close exit in success and failure, and Result with Buttons exits holding
 * one, two and three buttons. Every click handler is an empty lambda, so taps in a preview do
 * nothing.
 */
package net.quamera.common.ui.dialogs

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf
import net.quamera.common.ui.R
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.common.ui.utils.IconParams

/**
 * Internal, so only this module can use it. Each Result with Close shows its close icon, built
 * from the empty onClick. The Buttons entries keep the default hidden icon, except the last, which
 * passes ClickableItem.Show explicitly.
 */
internal class LoaderSheetPreviewProvider : PreviewParameterProvider<LoaderSheetParams> {

    /**
     * Evaluated once when the provider is constructed and holds eight values in a fixed order.
     * Traced through isCustomResultOrResultWithButtons, the first five give false (two Loading,
     * three Result with Close) and the last three give true, since their exitMode is Buttons; no
     * entry is a Custom. The two Loading entries differ only by paragraph, and neither sets
     * customLoaderAnimation. One failure title repeats the same sentence three times. The
     * three-button entry combines a TextWithIconLeft secondary, a plain-text secondary and a
     * primary, and the success paragraph contains <b> and <br> tags.
     */
    override val values: Sequence<LoaderSheetParams> = sequenceOf(
        LoaderSheetParams.Loading(text = "We are processing your payment..."),
        LoaderSheetParams.Loading(text = "We are processing your payment...", paragraph = "paragraph"),
        LoaderSheetParams.Result(
            text = "Payment completed successfully!",
            paragraph = "<b>success</b><br>let's celebrate",
            type = LoaderSheetParams.Result.Type.Success,
            exitMode = LoaderSheetParams.Result.ExitMode.Close(onClick = {}),
        ),
        LoaderSheetParams.Result(
            text = "We failed to process the payment!",
            paragraph = "paragraph",
            type = LoaderSheetParams.Result.Type.Failure,
            exitMode = LoaderSheetParams.Result.ExitMode.Close(onClick = {}),
        ),
        LoaderSheetParams.Result(
            text = "We failed to process the payment! We failed to process the payment! We failed to process the payment!",
            paragraph = "paragraph",
            type = LoaderSheetParams.Result.Type.Failure,
            exitMode = LoaderSheetParams.Result.ExitMode.Close(onClick = {}),
        ),
        LoaderSheetParams.Result(
            text = "Something's wrong with the payment.",
            paragraph = "Please try again in a few minutes.",
            type = LoaderSheetParams.Result.Type.Warning,
            exitMode = LoaderSheetParams.Result.ExitMode.Buttons(
                firstButtonParams = ActionButtonParams.createPrimary(
                    text = "Got it",
                    color = ActionButtonParams.PrimaryColor.Black,
                ),
            ),
        ),
        LoaderSheetParams.Result(
            text = "We failed to process the payment!",
            paragraph = "Paragraph",
            type = LoaderSheetParams.Result.Type.Failure,
            exitMode = LoaderSheetParams.Result.ExitMode.Buttons(
                firstButtonParams = ActionButtonParams.createPrimary(
                    text = "Primary button",
                    color = ActionButtonParams.PrimaryColor.Black,
                ),
                secondButtonParams = ActionButtonParams.createSecondary(
                    text = "Secondary button",
                    color = ActionButtonParams.SecondaryColor.White,
                ),
            ),
        ),
        LoaderSheetParams.Result(
            text = "Missing Information",
            paragraph = "Some of your services are missing information like prices and times. Try our suggester to fill in the missing information for you.",
            type = LoaderSheetParams.Result.Type.Warning,
            exitMode = LoaderSheetParams.Result.ExitMode.Buttons(
                closeIcon = ClickableItem.Show({}),
                firstButtonParams = ActionButtonParams.createSecondary(
                    content = ActionButtonParams.Content.TextWithIconLeft(
                        text = "Fill in missing information",
                        icon = IconParams(R.drawable.misc_magic_stars),
                    ),
                    color = ActionButtonParams.SecondaryColor.White,
                ),
                secondButtonParams = ActionButtonParams.createSecondary(
                    content = ActionButtonParams.Content.Text(text = "Go back and try again"),
                    color = ActionButtonParams.SecondaryColor.White,
                ),
                thirdButtonParams = ActionButtonParams.createPrimary(
                    content = ActionButtonParams.Content.Text(text = "Continue"),
                    color = ActionButtonParams.PrimaryColor.Black,
                ),
            ),
        ),
    )
}
